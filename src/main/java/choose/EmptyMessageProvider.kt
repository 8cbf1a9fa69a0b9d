/*
 * Binds the fallback row, item type 8, that CustomerServiceAdapter uses for any object type it
 * does not recognise; convert binds nothing, so the layout shows as inflated.
 */
package choose

import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage

class EmptyMessageProvider : BaseItemProvider<FeedbackMessage>() {

    override fun getItemType() = 8

    override fun getLayoutId() = R.layout.item_feedback_empty_message

    override fun convert(helper: BaseViewHolder, item: FeedbackMessage) {
    }
}
