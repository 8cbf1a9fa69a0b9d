/*
 * Binds the text bubble row, item type 2, that CustomerServiceAdapter uses for both "text" and
 * "service" messages. It shows the optional relative time, the sender's avatar and the message
 * content. Taps on the message and on the avatar are registered, and this provider does not
 * override onChildClick to handle them.
 */
package choose

import com.chad.library.adapter.base.provider.BaseItemProvider
import app.util3.ViewScreenUtils
import text.TimeFormats
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.view.CommonAvatarView

class TextMessageProvider : BaseItemProvider<FeedbackMessage>() {

    init {
        addChildClickViewIds(R.id.message, R.id.avatar)
    }

    override fun getItemType() = 2

    override fun getLayoutId() = R.layout.item_feedback_text_message

    override fun convert(helper: BaseViewHolder, item: FeedbackMessage) {
        helper.run {
            // The time is shown only when timeState is set, else hidden.
            if (item.timeState) {
                setVisible(R.id.time, true)
                setText(R.id.time, TimeFormats.relative(item.createTime))
            } else {
                setGone(R.id.time, true)
            }
            getView<CommonAvatarView>(R.id.avatar).loadAvatar(
                ViewScreenUtils.toSmallImageUrl(item.userInfo.avatar),
                item.userInfo.avatarFrame
            )
            // The content is set as it comes, with no trimming or formatting.
            setText(R.id.message, item.content)
        }
    }
}
