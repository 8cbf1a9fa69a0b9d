/*
 * Observes ReceiveResultUiModel for ReceiveResultActivity and switches the screen between its list
 * and its hint view. On success it hides the progress bar and hint, shows the list, and fills the
 * shared concatAdapter. A rounds adapter is always added there; avatar and rotation adapters are
 * added only when receiver or rotationInfo is present. On error it hides the list and shows a hint
 * with a retry action.
 */
package app.goods.ui

import androidx.core.view.isGone
import androidx.core.view.isVisible
import androidx.recyclerview.widget.ConcatAdapter
import app.action.HintRetryAction
import app.ui.adapter.LotteryRoundsAdapter
import app.ui.adapter.RotationAdapter
import app.ui.adapter.UserAvatarAdapter
import com.norritix.zp.ui.goods.ReceiveResultActivity

class ReceiveResultStateObserver2(
    private val activity: ReceiveResultActivity,
    private val concatAdapter: ConcatAdapter) : (ReceiveResultUiModel?) -> Unit {
    override fun invoke(uiModel: ReceiveResultUiModel?) {
        uiModel ?: return
        // Adapters are appended in this order, so the avatar and rotation blocks, when present,
        // sit above the rounds list.
        uiModel.lotteryRoundsSuccess?.getContentIfNotHandled()?.run {
            activity.binding.run {
                progressBar.isGone = true
                recyclerView.isVisible = true
                hintView.isGone = true
                receiver?.let {
                    concatAdapter.addAdapter(UserAvatarAdapter(it,selfStatus))
                }
                rotationInfo?.let {
                    concatAdapter.addAdapter(RotationAdapter(activity.requestUtils.cachedAccount,it))
                }
                val lotteryRoundsAdapter = LotteryRoundsAdapter(activity.requestUtils.cachedAccount,list,lotteryRounds)
                // Clicking a round opens its receive detail through ReceiveDetailNavigator.
                lotteryRoundsAdapter.onItemClickListener = ReceiveDetailNavigator(activity)
                concatAdapter.addAdapter(lotteryRoundsAdapter)
            }
        }
        // The error text goes to the hint view; its retry uses HintRetryAction built with 24 and
        // the activity.
        uiModel.lotteryRoundsError?.getContentIfNotHandled()?.let {
            activity.binding.run {
                progressBar.isGone = true
                recyclerView.isGone = true
                hintView.isVisible = true
                // 2131231227 为提示图标的资源 id
                hintView.showHintText(it, 2131231227, HintRetryAction(24, activity))
            }
        }
    }
}
