/*
 * Draws item type 1 rows of the chat: an optional time label above the message text, with no click
 * handling.
 */
package choose

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import text.TimeFormats

/**
 * A system notice in the chat (a ticket opened or closed): centred grey text, no avatar.
 */
class SystemMessageProvider : BaseItemProvider<FeedbackMessage>() {

    override fun getItemType() = 1

    override fun getLayoutId() = R.layout.item_feedback_system_message

    override fun convert(helper: BaseViewHolder, item: FeedbackMessage) {
        helper.run {
            // When timeState is false, the label is hidden with GONE, so a recycled row keeps no
            // stale time.
            if (item.timeState) {
                setVisible(R.id.time, true)
                setText(R.id.time, TimeFormats.relative(item.createTime))
            } else {
                setGone(R.id.time, true)
            }
            setText(R.id.message, item.content)
        }
    }
}
