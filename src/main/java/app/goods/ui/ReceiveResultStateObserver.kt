/*
 * Renders lottery round detail results into the activity, and ignores a null model. Both events
 * are checked on every call, and each is consumed once through getContentIfNotHandled, so
 * re-delivering the same model adds no second set of adapters. On success, the list is shown and
 * the record and join-user sections are appended to the activity's adapter. On failure, the list
 * is hidden and the message appears in the hint view.
 */
package app.goods.ui

import android.view.View
import app.ui.adapter.LotteryJoinUserAdapter
import app.ui.adapter.LotteryRecordAdapter
import com.norritix.zp.ui.goods.ReceiveResultDetailActivity
import app.textfield.ClickActionListener

class ReceiveResultStateObserver(
    private val activity: ReceiveResultDetailActivity
) : Function1<ReceiveResultUiModel?, Unit> {
    override fun invoke(data: ReceiveResultUiModel?) {
        data ?: return
        // 抽奖轮次详情成功
        val success = data.lotteryRoundsDetailSuccess
        if (success != null && !success.hasBeenHandled) {
            val detailData = success.getContentIfNotHandled()
            if (detailData != null) {
                activity.mBinding.apply {
                    progressBar.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                    hintView.visibility = View.GONE
                }
                // 记录
                val recordAdapter = LotteryRecordAdapter(
                    detailData.lotteryTime, detailData.lotteryNumber, detailData.lotteryIdx)
                recordAdapter.callback = RecordClickAction(detailData, activity)
                activity.adapter.addAdapter(recordAdapter)
                with(activity.adapter) {
                    // 参与
                    addAdapter(LotteryJoinUserAdapter(
                        activity.mRequestUtils.account, detailData.lotteryNumber, ArrayList(detailData.joinList)))
                }
            }
        }

        // 抽奖轮次详情加载失败
        val error = data.lotteryRoundsDetailError
        if (error != null && !error.hasBeenHandled) {
            val message = error.getContentIfNotHandled()
            if (message != null) {
                with(activity) {
                    mBinding.progressBar.visibility = View.GONE
                    mBinding.recyclerView.visibility = View.GONE
                    mBinding.hintView.visibility = View.VISIBLE
                    // The hint view shows the error message together with a drawable resource and
                    // a click listener coded 18 that is bound to the activity.
                    mBinding.hintView.showHintText(message, 2131231227, ClickActionListener(18, activity))
                }
            }
        }
    }
}
