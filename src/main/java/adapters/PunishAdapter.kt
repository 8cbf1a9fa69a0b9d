package adapters

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import com.norritix.zp.R
import com.norritix.zp.data.model.Punish
import com.norritix.zp.databinding.ItemAppealBinding
import text.TimeFormats

/**
 * The punishment records (PunishActivity), in the row of the appeal records: the punishment, whether
 * it can still be appealed (status 1), its reason and its period. A tap goes to onItemClick.
 */
class PunishAdapter : BaseDiffListAdapter<Punish>(DIFF_CALLBACK) {

    var onItemClick: ((View?, Punish) -> Unit)? = null
        set(value) {
            field = value
            onItemClickListener = value?.let { click -> { view: View, _: Int, punish: Punish -> click(view, punish) } }
        }

    /** The footer's retry: loads the page that failed again. */
    fun reload() = retry()

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        PunishViewHolder(ItemAppealBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class PunishViewHolder(private val binding: ItemAppealBinding) : BaseViewHolder2<Punish>(binding.root) {
        override fun bind(item: Punish) {
            binding.punishTypeText.text = item.punishTypeName
            binding.statusText.setText(if (item.punishStatus == 1) R.string.punish_appeal else R.string.punish_applied)
            binding.reasonText.text = item.punishReason
            binding.timeText.text =
                TimeFormats.dateTime(item.punishStart) + " ~ " + TimeFormats.dateTime(item.punishEnd)
        }
    }

    companion object {
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<Punish>() {
            override fun areItemsTheSame(oldItem: Punish, newItem: Punish) =
                oldItem.appealId == newItem.appealId && oldItem.punishStart == newItem.punishStart
            override fun areContentsTheSame(oldItem: Punish, newItem: Punish) = oldItem == newItem
        }
    }
}
