/*
 * Shows a paged list of feedback threads, each wrapped in a ChooseBean that adds a selection flag.
 * Each row shows the type name, a label for the status code, the last message, a relative time and
 * an unread dot, and in edit mode a check icon that follows isChoose. A tap on a row hands its
 * position and item to onChooseListener. setEditMode flips the mode and asks every loaded row to
 * rebind.
 */
package choose

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.core.view.isVisible
import text.TimeFormats
import androidx.recyclerview.widget.DiffUtil
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback
import com.norritix.zp.ui.settings.service.ContactCustomerServiceActivity
import androidx.paging.PagingDataAdapter
import com.norritix.zp.databinding.ItemFeedbackBinding

class FeedbackListAdapter(context: ContactCustomerServiceActivity) :
    PagingDataAdapter<ChooseBean<Feedback>, FeedbackListAdapter.ViewHolder>(DiffCallback) {

    companion object {
        private val DiffCallback = object : DiffUtil.ItemCallback<ChooseBean<Feedback>>() {
            override fun areItemsTheSame(
                oldItem: ChooseBean<Feedback>,
                newItem: ChooseBean<Feedback>
            ) = oldItem.data.feedbackId == newItem.data.feedbackId

            // Always false, so every diff that keeps an id still rebinds that row; with the Unit
            // payload below the change is sent as a payload, and the holder is rebound in place
            // rather than cross-faded.
            override fun areContentsTheSame(
                oldItem: ChooseBean<Feedback>,
                newItem: ChooseBean<Feedback>
            ) = false

            override fun getChangePayload(
                oldItem: ChooseBean<Feedback>,
                newItem: ChooseBean<Feedback>,
            ) = Unit
        }
    }

    var onChooseListener: ((Int, ChooseBean<Feedback>) -> Unit)? = null

    var editMode = false
        private set

    /** The rows loaded so far (null for placeholders). */
    fun currentItems() = snapshot()

    fun setEditMode(editMode: Boolean) {
        // Set before notifying, so that each rebind reads the new mode.
        this.editMode = editMode
        // Walks every index of the snapshot, placeholders included, and notifies each with a Unit
        // payload; for example, 30 rows give 30 notifyItemChanged calls.
        snapshot().forEachIndexed { index, _ ->
            notifyItemChanged(index, Unit)
        }
    }

    class ViewHolder(val binding: ItemFeedbackBinding) :
        RecyclerView.ViewHolder(binding.root)

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        /**
         * getItem returns null for a placeholder, and such a row is left unbound.
         */
        val item = getItem(position)
        item?.let {
            holder.binding.run {
                title.text = item.data.feedbackTypeName
                when (item.data.status) {
                    1 -> statusText.text = "待响应"
                    2 -> statusText.text = "解决中"
                    3 -> statusText.text = "已结束"
                    4 -> statusText.text = "已关闭"
                }
                content.text = item.data.lastMessage?.content
                time.text = TimeFormats.relative(item.data.createTime)
                // The red dot shows only when ifNew is 2.
                red.isVisible = item.data.ifNew == 2
                chooseIcon.isVisible = editMode
                chooseIcon.setImageResource(if (item.isChoose) R.drawable.setting_circle_blue_checked else R.drawable.setting_circle_blue_check)
                root.setOnClickListener {
                    // Passes the position captured at bind time, not the holder's current adapter
                    // position.
                    onChooseListener?.invoke(position, item)
                }
            }
        }
    }

    //ItemFeedbackBinding :用于Android视图布局的XML生成类，这些类通过映射xml布局文件中的id来反映相对应的view
    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        // attachToParent is false because RecyclerView adds the view itself.
        val binding = ItemFeedbackBinding.inflate(LayoutInflater.from(parent.context), parent, false)
        return ViewHolder(binding)
    }
}
