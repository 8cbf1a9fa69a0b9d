/*
 * Draws the rating request row, item type 9, that CustomerServiceAdapter uses for "status"
 * messages, with time, avatar and two rating buttons. convert styles the buttons from item.status:
 * 1 marks satisfied, -1 marks unsatisfied, and any other value counts as unrated. While an item is
 * unrated, onChildClick applies the same styling as convert to the pressed side. It then reports
 * the choice through onStatusChange, true for satisfied and false for unsatisfied. item.status is
 * only read here and never written.
 */
package choose

import android.view.View
import android.widget.TextView
import com.chad.library.adapter.base.provider.BaseItemProvider
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.norritix.zp.R
import com.norritix.zp.data.model.FeedbackMessage
import com.norritix.zp.view.CommonAvatarView
import app.util3.ViewScreenUtils
import text.TimeFormats

class StatusMessageProvider(
    private val onStatusChange: (FeedbackMessage, Boolean) -> Unit
) :
    BaseItemProvider<FeedbackMessage>() {

    init {
        // avatar and unClose are registered as well, but onChildClick only acts on the two rating
        // ids.
        addChildClickViewIds(
            R.id.rateSatisfied, R.id.rateUnsatisfied,
            R.id.avatar, R.id.unClose
        )
    }

    override fun getItemType() = 9

    override fun getLayoutId() = R.layout.item_feedback_status_message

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
            // Fetched as TextViews because the compound-drawable calls below have no
            // BaseViewHolder helper.
            val rateSatisfied = getView<TextView>(R.id.rateSatisfied)
            val rateUnsatisfied = getView<TextView>(R.id.rateUnsatisfied)
            // The chosen side gets the red background, white text and the check icon. The other
            // side is greyed and has its icon removed. An unrated item gets the layout's styling
            // back, as a recycled row may carry a rated one's.
            if (item.status == 1) {//满意
                setBackgroundResource(R.id.rateSatisfied, R.drawable.bg_radius_red)
                setBackgroundResource(R.id.rateUnsatisfied, R.drawable.bg_radius_8_ff1c1c1c)
                setTextColorRes(R.id.rateSatisfied, R.color.common_white)
                setTextColorRes(R.id.rateUnsatisfied, R.color.grey)
                rateUnsatisfied.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                // The check drawable is loaded with a null theme, and the satisfied side's icon
                // sits at the start of the text.
                val drawable = context.resources.getDrawable(R.drawable.feedback_ic_check_white, null)
                rateSatisfied.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
            } else if (item.status == -1) {//不满意
                setBackgroundResource(R.id.rateUnsatisfied, R.drawable.bg_radius_red)
                setBackgroundResource(R.id.rateSatisfied, R.drawable.bg_radius_8_ff1c1c1c)
                setTextColorRes(R.id.rateUnsatisfied, R.color.common_white)
                setTextColorRes(R.id.rateSatisfied, R.color.grey)
                val drawable = context.resources.getDrawable(R.drawable.feedback_ic_check_white, null)
                rateUnsatisfied.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                rateSatisfied.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            } else {
                // For example, status 0 lands here, and both sides get the grey background, grey
                // text and no icon.
                setBackgroundResource(R.id.rateSatisfied, R.drawable.bg_radius_8_ff1c1c1c)
                setBackgroundResource(R.id.rateUnsatisfied, R.drawable.bg_radius_8_ff1c1c1c)
                setTextColorRes(R.id.rateSatisfied, R.color.grey)
                setTextColorRes(R.id.rateUnsatisfied, R.color.grey)
                rateSatisfied.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                rateUnsatisfied.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
            }
        }
    }

    override fun onChildClick(
        helper: BaseViewHolder,
        view: View,
        item: FeedbackMessage,
        position: Int
    ) {
        super.onChildClick(helper, view, item, position)
        // Any value other than 1 and -1, for example 0, counts as unrated, which matches the else
        // branch of convert.
        if (item.status != 1 && item.status != -1) {
            //尚未评价时才响应点击
            val rateSatisfied = helper.getView<TextView>(R.id.rateSatisfied)
            val rateUnsatisfied = helper.getView<TextView>(R.id.rateUnsatisfied)
            when (view.id) {
                R.id.rateSatisfied -> {//满意
                    helper.setBackgroundResource(R.id.rateSatisfied, R.drawable.bg_radius_red)
                    helper.setBackgroundResource(R.id.rateUnsatisfied, R.drawable.bg_radius_8_ff1c1c1c)
                    helper.setTextColorRes(R.id.rateSatisfied, R.color.common_white)
                    helper.setTextColorRes(R.id.rateUnsatisfied, R.color.grey)
                    rateUnsatisfied.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    val drawable =
                        context.resources.getDrawable(R.drawable.feedback_ic_check_white, null)
                    rateSatisfied.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    // The callback runs after the styling and reports true for satisfied.
                    onStatusChange.invoke(item, true)
                }
                R.id.rateUnsatisfied -> {//不满意
                    helper.setBackgroundResource(R.id.rateUnsatisfied, R.drawable.bg_radius_red)
                    helper.setBackgroundResource(R.id.rateSatisfied, R.drawable.bg_radius_8_ff1c1c1c)
                    helper.setTextColorRes(R.id.rateUnsatisfied, R.color.common_white)
                    helper.setTextColorRes(R.id.rateSatisfied, R.color.grey)
                    val drawable =
                        context.resources.getDrawable(R.drawable.feedback_ic_check_white, null)
                    rateUnsatisfied.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null)
                    rateSatisfied.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null)
                    // Reports false for unsatisfied, after the same restyling in mirror image.
                    onStatusChange.invoke(item, false)
                }
            }
        }
    }
}
