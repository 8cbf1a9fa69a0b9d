package adapter

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import app.paging.BaseDiffListAdapter
import app.paging.BaseViewHolder2
import com.norritix.zp.data.model.AppealInfo
import com.norritix.zp.databinding.ItemAppealBinding
import text.TimeFormats

/**
 * The appeal records: the punishment appealed, its reason, the appeal's state and time. A tap goes
 * to the listener set with setOnItemClickListener (the screen opens the appeal's detail).
 */
class AppealAdapter : BaseDiffListAdapter<AppealInfo>(DIFF_CALLBACK) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        AppealViewHolder(ItemAppealBinding.inflate(LayoutInflater.from(parent.context), parent, false))

    class AppealViewHolder(private val binding: ItemAppealBinding) : BaseViewHolder2<AppealInfo>(binding.root) {
        override fun bind(item: AppealInfo) {
            binding.punishTypeText.text = item.punishTypeName
            binding.statusText.text = item.statusName
            binding.reasonText.text = item.appealReason
            binding.timeText.text = TimeFormats.dateTime(item.createTime)
        }
    }

    companion object {
        /** Rows match by appeal id; any changed field rebinds the row. */
        private val DIFF_CALLBACK = object : DiffUtil.ItemCallback<AppealInfo>() {
            override fun areItemsTheSame(oldItem: AppealInfo, newItem: AppealInfo) = oldItem.appealId == newItem.appealId
            override fun areContentsTheSame(oldItem: AppealInfo, newItem: AppealInfo) = oldItem == newItem
        }
    }
}
