/*
 * Applies each goods-detail UI state to the detail fragment: it shows the loading indicator, then
 * handles one-shot event fields in a fixed order (favorite, order creation, coupon use and receive
 * cancellation, each with success and error). Each event's content is read through
 * getContentIfNotHandled, and only when hasBeenHandled is false. Results are written back in
 * several places: the fragment's own fields (isFavorite, isTipShown, orderId), the cached
 * goodsDetail lottery rule, the view model's balance, the adapters found inside concatAdapter, and
 * the bottom view's buttons. Follow-up dialogs register fragment-result listeners on
 * childFragmentManager. A null model does nothing.
 */
package app.goods.ui

import app.ui.adapter.GoodsStatusAdapter
import android.app.Dialog
import app.calculator.CouponDialogFragment
import com.norritix.zp.R
import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.ui.goods.adapter.GoodsDetailReceiveRequirementAdapter
import com.norritix.zp.view.ViewState
import com.norritix.zp.view.GoodsDetailBottomView
import common.showErrorToast
import app.dialog.CountDialogSetup
import app.dialog.CountdownDialogFragment
import app.dialog.ImageMessageDialogFragment
import app.dialog.MessageDialog
import app.util2.ToastUtils

/**
 * 状态入口。
 */
class GoodsDetailStateObserver(
    private val fragment: GoodsDetailFragment
) : (GoodsDetailUiModel?) -> Unit {

    /**
     * The run, apply and let blocks below are inline, so a bare return inside them leaves this
     * whole method.
     */
    override fun invoke(it: GoodsDetailUiModel?) {
        it?.run {
            // Only turns loading on. Each handler that needs it calls dismissLoading itself, and
            // the favorite handlers never do.
            if (showProgress) {
                fragment.showLoading()
            }
            // 收藏/取消收藏成功
            doFavoriteSuccess?.apply {
                // Skips events already flagged as handled. A null content from
                // getContentIfNotHandled also skips the block.
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        // The favorite flag is flipped locally, not read from the result, so each
                        // success event toggles it once. For example, false becomes true and the
                        // button shows the favorited state.
                        fragment.isTipShown = false
                        fragment.isFavorite = !fragment.isFavorite
                        (fragment.binding!!.bottomView as GoodsDetailBottomView).setFavoriteState(fragment.isFavorite)
                        // Reads the already-flipped value, so true means the item was just
                        // favorited.
                        if (fragment.isFavorite) {
                            ToastUtils.showToastRes(R.string.app_favorite_success)
                        } else {
                            ToastUtils.showToastRes(R.string.app_unfavorite_success)
                        }
                    }
                }
            }
            // 收藏/取消收藏失败
            doFavoriteError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        // Shows the error content as a toast and resets isTipShown, but leaves
                        // isFavorite unchanged.
                        fragment.showErrorToast(this)
                        fragment.isTipShown = false
                    }
                }
            }
            // 创建订单成功
            createGoodsOrderSuccess?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        fragment.dismissLoading()
                        // The balance and triple carried by the order result are pushed into the
                        // view model before any UI is rebuilt.
                        val balance = change.balance
                        val triple = change.triple
                        fragment.goodsDetailViewModel.updateBalance(balance, triple)
                        // The increment must come before the adapter below reads joinNum. For
                        // example, 5 participants become 6 and the status adapter shows 6.
                        fragment.goodsDetail?.let { goodsDetail ->
                            goodsDetail.lotteryRule.joinNum++
                        }
                        fragment.goodsDetail?.let { goodsDetail ->
                            val goodsStatusAdapter =
                                fragment.concatAdapter.adapters.find { adapter -> adapter is GoodsStatusAdapter }
                            // find returns null when concatAdapter holds no GoodsStatusAdapter.
                            // The type check then skips the update silently.
                            if (goodsStatusAdapter is GoodsStatusAdapter) {
                                val joinNum = goodsDetail.lotteryRule.joinNum
                                goodsStatusAdapter.hasOrder = true
                                goodsStatusAdapter.joinNumOverride = joinNum
                                // Rebinds every row of this adapter so that hasOrder and the
                                // overridden count are shown.
                                goodsStatusAdapter.notifyDataSetChanged()
                            }
                        }
                        // The end time from the order result replaces the cached rule's end time,
                        // even when it is zero.
                        fragment.goodsDetail?.lotteryRule?.endTime = endTime
                        // The receive-requirement deadline is only refreshed for a positive end
                        // time. It is read back from goodsDetail, which was set just above.
                        if (endTime > 0) {
                            fragment.goodsDetail?.let { goodsDetail ->
                                val receiveRequirementAdapter =
                                    fragment.concatAdapter.adapters.find { adapter -> adapter is GoodsDetailReceiveRequirementAdapter }
                                if (receiveRequirementAdapter is GoodsDetailReceiveRequirementAdapter) {
                                    receiveRequirementAdapter.deadlineMillis =
                                        goodsDetail.lotteryRule.endTime
                                    receiveRequirementAdapter.notifyDataSetChanged()
                                }
                            }
                        }
                        // 没有购买记录时不再处理后续状态
                        if (buyInfo.isEmpty()) {
                            // A non-local return: it also stops the order-error, coupon and cancel
                            // events in this same model from being processed on this call.
                            return
                        }
                        // Only the first buy record is used for the order id and the dialog's
                        // time.
                        val buyRecord = buyInfo.first()
                        fragment.orderId = buyRecord.orderId
                        fragment.goodsDetail?.let { goodsDetail ->
                            val cancelTime = buyRecord.orderTime
                            // Converts minutes to milliseconds. For example, 30 minutes gives
                            // 1,800,000.
                            val cancelExpire = goodsDetail.cancelExpireMinutes * 60 * 1000
                            // Picks the receive buttons when an end time exists and is at most
                            // cancelExpire away, including a time already past. For example, 10
                            // minutes left against a 30-minute window gives ReceiveState. An end
                            // time of 0 or a farther one gives ReportDialogType.
                            if (endTime != 0L && endTime - System.currentTimeMillis() <= cancelExpire) {
                                (fragment.binding!!.bottomView as GoodsDetailBottomView).apply {
                                    setBottomButtons(
                                        false, ViewState.ReceiveState,
                                        ShowGoodsTipAction(fragment),
                                        InviteFriendAction(fragment)
                                    )
                                }
                            } else {
                                (fragment.binding!!.bottomView as GoodsDetailBottomView).apply {
                                    setBottomButtons(
                                        false, ViewState.ReportDialogType,
                                        GoodsShowDialogAction(fragment),
                                        GoodsInviteFriendAction2(fragment)
                                    )
                                }
                            }
                            // The success dialog gets the first order's time, the event's
                            // minJoinNum and endTime, and the balance triple.
                            CouponDialogFragment.create(
                                true, cancelTime,
                                minJoinNum, endTime,
                                triple
                            ).show(
                                fragment.childFragmentManager,
                                "ApplySuccessDialogFragment"
                            )
                            // The dialog's result comes back under the "apply_success_dialog" key,
                            // not its tag. Binding to viewLifecycleOwner ties the listener to the
                            // fragment's view lifecycle.
                            fragment.childFragmentManager.setFragmentResultListener(
                                "apply_success_dialog",
                                fragment.viewLifecycleOwner,
                                CouponResultListener3(triple, fragment, this)
                            )
                        }
                    }
                }
            }
            // 创建订单失败
            createGoodsOrderError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        // The error arrives as a Triple of code, message and optional extra data.
                        val code = first
                        val errMsg = second
                        val errData = third
                        fragment.dismissLoading()
                        // Only this one code combined with non-null extra data opens the level
                        // dialog. Every other error falls back to a toast of the message.
                        if (code == 16797987 && null != errData) {
                            val activity = fragment.requireActivity()
                            val limitLevel = errData.limitLevel
                            val notEnoughLevelAction = NotEnoughLevelAction(fragment)
                            val dialog = MessageDialog(activity)
                            // CountDialogSetup fills in the dialog using the level limit and the
                            // action, and must run before show.
                            CountDialogSetup(activity, limitLevel, notEnoughLevelAction).invoke(dialog)
                            dialog.show()
                        } else {
                            fragment.showErrorToast(errMsg)
                        }
                    }
                }
            }
            // 使用优惠券成功
            useCouponSuccess?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        fragment.dismissLoading()
                        // As with order creation, the balance is updated before the buttons and
                        // dialog.
                        fragment.goodsDetailViewModel.updateBalance(
                            change.balance,
                            change.triple
                        )
                        fragment.goodsDetail?.let { goodsDetail ->
                            val endTime = goodsDetail.lotteryRule.endTime
                            val cancelExpire = goodsDetail.cancelExpireMinutes * 60 * 1000
                            // Same window test as above. Inside the window only a single invite
                            // button shows in PendingState; otherwise the ShareDialogType pair of
                            // buttons shows.
                            if (endTime != 0L && endTime - System.currentTimeMillis() <= cancelExpire) {
                                (fragment.binding!!.bottomView as GoodsDetailBottomView).apply {
                                    setBottomButtons(
                                        false,
                                        ViewState.PendingState,
                                        singleButtonListener = InviteFriendAction2(fragment)
                                    )
                                }
                            } else {
                                (fragment.binding!!.bottomView as GoodsDetailBottomView).apply {
                                    setBottomButtons(
                                        false, ViewState.ShareDialogType,
                                        GoodsDetailNoticeAction(fragment),
                                        GoodsFragmentInviteFriendAction(fragment)
                                    )
                                }
                            }
                            // Builds a list of the last three digits of each order time, joined by
                            // "、". For example, times ending in 123 and 456 give "123、456".
                            val sb = StringBuilder()
                            buyInfo.forEach {
                                sb.append(it.orderTime % 1000)
                                sb.append("、")
                            }
                            // Drops the trailing separator. With no buy records the text stays
                            // empty.
                            if (sb.isNotEmpty()) sb.delete(sb.lastIndex, sb.length)
                            // The joined numbers are formatted into the can-cancel message string.
                            val imgMsgDialog = ImageMessageDialogFragment.newInstance(
                                fragment.getString(R.string.app_cancel_order),
                                fragment.getString(R.string.app_can_cancel_1, sb.toString())
                            )
                            imgMsgDialog.show(
                                fragment.childFragmentManager,
                                "ImgMsgHintDialogFragment"
                            )
                        }
                    }
                }
            }
            // 使用优惠券失败
            useCouponError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        val code = first
                        val errMsg = second
                        fragment.dismissLoading()
                        // This one code opens a prompt whose action reloads the detail. Any other
                        // code shows the message as a toast.
                        if (code == 16789766) {
                            MessageDialog.showPrompt(
                                fragment.requireActivity(),
                                ReloadDetailAction(fragment)
                            )
                        } else {
                            fragment.showErrorToast(errMsg)
                        }
                    }
                }
            }
            // 取消领取成功
            cancelReceiveGoodsSuccess?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        fragment.dismissLoading()
                        // A countdown dialog confirms the cancellation, using title and content
                        // resources.
                        CountdownDialogFragment.newInstance(
                            R.string.app_dialog_cancel_order_title,
                            R.string.app_dialog_cancel_order_content
                        )
                            .show(
                                fragment.childFragmentManager,
                                "CountDownDialogFragment"
                            )
                        // The "countdown" result is handled by CouponResultListener with the value
                        // 1. Here the listener is bound to the fragment itself, not to its view
                        // lifecycle.
                        fragment.childFragmentManager.setFragmentResultListener(
                            "countdown",
                            fragment,
                            CouponResultListener(fragment, 1)
                        )
                    }
                }
            }
            // 取消领取失败
            cancelReceiveGoodsError?.apply {
                if (!hasBeenHandled) {
                    getContentIfNotHandled()?.run {
                        fragment.dismissLoading()
                        // Failure only hides the loading indicator and shows the error content.
                        fragment.showErrorToast(this)
                    }
                }
            }
        }
    }
}
