/*
 * Lists FeedbackType entries as setting rows, each titled with its title. A tap on a row passes
 * that FeedbackType to itemClickListener when one is set. The list is given once at construction,
 * and getItemCount reads its size.
 */
package choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.databinding.SettingItemBinding
import feedback.FeedbackType

class SettingAdapter(
    private val items: List<FeedbackType>
) : RecyclerView.Adapter<SettingAdapter.ViewHolder>() {

    var itemClickListener: OnItemClickListener? = null

    fun interface OnItemClickListener {

        fun onItemClick(feedbackType: FeedbackType)

    }

    class ViewHolder(
        val binding: SettingItemBinding
    ) : RecyclerView.ViewHolder(binding.root)

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = items[position]
        holder.binding.settingItem.setTitle(item.title)
        // The listener is read at click time, so one assigned after binding still receives taps.
        holder.itemView.setOnClickListener {
            itemClickListener?.onItemClick(item)
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val binding =
            SettingItemBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
