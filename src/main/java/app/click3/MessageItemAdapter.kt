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
import com.norritix.zp.databinding.ItemMessageCenterBinding

class MessageItemAdapter : BaseListAdapter<MenuItem>(null) {

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder =
        MessageItemHolder(ItemMessageCenterBinding.inflate(android.view.LayoutInflater.from(parent.context), parent, false))

    class MessageItemHolder(private val binding: ItemMessageCenterBinding) : BaseViewHolder2<MenuItem>(binding.root) {

        override fun bind(item: MenuItem) {
            val menuItem = item

            // 设置图标
            binding.icon.setImageResource(menuItem.icon)

            // 设置标题
            binding.title.setText(menuItem.title)

            val messageItem = menuItem.messageItem

            if (messageItem.num <= 0) {
                binding.badge.isVisible = false
            } else if (messageItem.num > 99) {
                binding.badge.isVisible = true
                binding.badge.text = "\u00b7\u00b7\u00b7"
            } else {
                binding.badge.isVisible = true
                binding.badge.text = messageItem.num.toString()
            }

            if (StringUtils.isEmpty(messageItem.title)) {
                binding.latestTitle.setText(R.string.app_null)
            } else {
                binding.latestTitle.text = messageItem.title
            }

            if (messageItem.createTime != 0L) {
                binding.time.text = TimeFormats.messageTime(messageItem.createTime)
            } else {
                binding.time.text = ""
            }
        }
    }
}
