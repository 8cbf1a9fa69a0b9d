package app.click3

import text.TimeFormats
import text.StringUtils
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.recyclerview.widget.RecyclerView
import com.norritix.zp.R
import app.paging.BaseListAdapter
import app.paging.BaseViewHolder2
import message.MessageCenterFragment.MessageItemWrapper as MenuItem
import ui.binding.MessageItemBinding

class MessageItemAdapter : BaseListAdapter<MenuItem>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        val view = android.view.LayoutInflater.from(parent.context).inflate(2131493051, parent, false)
        val badge = findRequiredView<TextView>(view, 2131296410)
        val icon = findRequiredView<ImageView>(view, 2131296800)
        val latestTitle = findRequiredView<TextView>(view, 2131297005)
        val time = findRequiredView<TextView>(view, 2131297545)
        val title = findRequiredView<TextView>(view, 2131297548)
        val binding = MessageItemBinding(view as ConstraintLayout, badge, icon, latestTitle, time, title, 7)
        return MessageItemHolder(binding)
    }

    // Looks up a child of the inflated layout; a missing view fails with its resource name.
    @Suppress("UNCHECKED_CAST")
    private fun <T : View> findRequiredView(root: View, id: Int): T =
        androidx.viewbinding.ViewBindings.findChildViewById(root, id) as T?
            ?: throw NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))

    class MessageItemHolder(private val binding: MessageItemBinding) : BaseViewHolder2<Any?>(binding.root) {

        override fun bind(data: Any?) {
            val menuItem = data as MenuItem

            // 设置图标
            binding.avatarView.setImageResource(menuItem.icon)

            // 设置标题
            binding.nameView.setText(menuItem.title)

            val messageItem = menuItem.messageItem

            if (messageItem.num <= 0) {
                binding.stateView.isVisible = false
            } else if (messageItem.num > 99) {
                binding.stateView.isVisible = true
                binding.stateView.text = "\u00b7\u00b7\u00b7"
            } else {
                binding.stateView.isVisible = true
                binding.stateView.text = messageItem.num.toString()
            }

            if (StringUtils.isEmpty(messageItem.title)) {
                binding.titleView.setText(R.string.app_null)
            } else {
                binding.titleView.text = messageItem.title
            }

            if (messageItem.createTime != 0L) {
                binding.detailView.text = TimeFormats.messageTime(messageItem.createTime)
            } else {
                binding.detailView.text = ""
            }
        }
    }
}
