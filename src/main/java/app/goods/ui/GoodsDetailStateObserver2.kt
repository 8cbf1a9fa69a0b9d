/*
 * Observes GoodsDetailUiModel and applies each one-shot result to GoodsDetailFragment2: liking,
 * favouriting, creating an order, using a coupon and the two cancel flows. The handlers run in a
 * fixed order, and each acts only when its getContentIfNotHandled returns content. Successes
 * update fragment fields, the bottom view's buttons and the adapters inside concatAdapter, then
 * open a dialog or toast. Errors show a toast or a dialog. The busy flags isHeld and isSubmitting
 * are cleared on both outcomes. The loading shown for showProgress is dismissed by the order,
 * coupon and cancel handlers, not here.
 */
package app.goods.ui

import android.app.Dialog
import app.calculator.CouponDialogFragment
import app.dialog.CountdownDialogFragment
import app.dialog.ImageMessageDialogFragment
import app.dialog.CountDialogSetup
import app.dialog.MessageDialog
import app.ext.showToast
import app.ui.adapter.GoodsStatusAdapter
import app.util2.ToastUtils
import com.norritix.zp.R
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import com.norritix.zp.ui.goods.adapter.GoodsDetailReceiveRequirementAdapter
import com.norritix.zp.view.GoodsDetailBottomView
import com.norritix.zp.view.ViewState

class GoodsDetailStateObserver2(private val fragment: GoodsDetailFragment2) : (GoodsDetailUiModel?) -> Unit {
    override fun invoke(uiModel: GoodsDetailUiModel?) {
        uiModel ?: return
        // 显示加载进度条
        if (uiModel.showProgress) {
            fragment.showLoading()
        }
        uiModel.doLikeSuccess?.getContentIfNotHandled()?.run {
            fragment.isHeld = false
            // The count moves by the state before the flip. With likeCount 5 and isLiked false,
            // the count becomes 6, isLiked becomes true, and the animation runs from 5 to 6.
            if (fragment.isLiked) {
                fragment.likeCount--
                fragment.goodsDetail?.user?.userId.let {
                    // The toast appears only when the goods owner is not the signed-in user.
                    if (it != fragment.requestUtils.cachedAccount?.userId){
                        ToastUtils.toast(R.string.goods_detail_free_send_cancel)
                    }
                }
            } else {
                fragment.likeCount++
                fragment.goodsDetail?.user?.userId.let {
                    if (it != fragment.requestUtils.cachedAccount?.userId){
                        ToastUtils.toast(R.string.goods_detail_free_send)
                    }
                }
            }
            fragment.isLiked = !fragment.isLiked
            (fragment.binding.bottomView as GoodsDetailBottomView).setLikeState(fragment.likeCount,fragment.isLiked)
            if (fragment.isLiked) {
                (fragment.binding.bottomView as GoodsDetailBottomView).playLikeAnimation(fragment.likeCount-1,fragment.likeCount)
            }
        }
        // isHeld is cleared here as well as on success, so neither outcome leaves it set.
        uiModel.doLikeError?.getContentIfNotHandled()?.let {
            fragment.showToast(it)
            fragment.isHeld = false
        }
        // 收藏宝贝
        uiModel.doFavoriteSuccess?.getContentIfNotHandled()?.let {
            // isSubmitting is cleared on both outcomes. The hint toast follows the favourite state
            // after the flip.
            fragment.isSubmitting = false
            fragment.isFavorited = !fragment.isFavorited
            (fragment.binding.bottomView as GoodsDetailBottomView).setFavoriteState(fragment.isFavorited)
            if (fragment.isFavorited){
                ToastUtils.toast(R.string.goods_detail_favorite_hint)
            } else {
                ToastUtils.toast(R.string.goods_detail_favorite_cancel)
            }
        }
        uiModel.doFavoriteError?.getContentIfNotHandled()?.let {
            fragment.showToast(it)
            fragment.isSubmitting = false
        }
        // Refreshes the bean balance and counts this user into joinNum locally. It then pushes
        // joinNum with hasOrder to GoodsStatusAdapter and stores the returned endTime.
        uiModel.createGoodsOrderSuccess?.getContentIfNotHandled()?.run{
            fragment.dismissLoading()
            // 更新beans
            fragment.goodsDetailViewModel.loadDonations(change.balance,change.triple)
            // 更新参与人数
            fragment.goodsDetail?.run {
                lotteryRule.joinNum++
            }
            fragment.goodsDetail?.run {
                val adapter = fragment.concatAdapter.adapters.firstOrNull{ it is GoodsStatusAdapter } as? GoodsStatusAdapter
                adapter?.run {
                    hasOrder = true
                    joinNumOverride = lotteryRule.joinNum
                    notifyDataSetChanged()
                }
            }
            // 更新结束时间
            fragment.goodsDetail?.let {
                it.lotteryRule.endTime = endTime
            }
            // The deadline adapter is updated only for a positive endTime, while
            // lotteryRule.endTime above is overwritten either way.
            if (endTime > 0){
                fragment.goodsDetail?.let { detail ->
                    val adapter = fragment.concatAdapter.adapters.firstOrNull { it is GoodsDetailReceiveRequirementAdapter } as? GoodsDetailReceiveRequirementAdapter
                    adapter?.run {
                        deadlineMillis = detail.lotteryRule.endTime
                        notifyDataSetChanged()
                    }
                }
            }
            // This return leaves invoke itself, so with an empty buyInfo none of the later
            // handlers consume their events in this call.
            if (buyInfo.isEmpty()) return
            val firstBuyInfo = buyInfo.first()
            fragment.orderId = firstBuyInfo.orderId
            // Near end is chosen when endTime is set and no more than cancelExpireMinutes remain.
            // With 30 minutes the window is 1,800,000 ms, so an end 20 minutes away selects
            // AppliedNearEnd. An endTime already past gives a negative gap and also counts as near
            // end.
            fragment.goodsDetail?.let { detail ->
                // 更新按钮状态
                if (endTime != 0L && endTime - System.currentTimeMillis() <= detail.cancelExpireMinutes * 60 * 1000) {
                    (fragment.binding.bottomView as GoodsDetailBottomView).setStatusButtons(ViewState.AppliedNearEnd,
                        leftListener = GoodsShareAction(fragment),
                        rightListener = InviteFriendAction4(fragment),
                    )
                }else{
                    (fragment.binding.bottomView as GoodsDetailBottomView).setStatusButtons(ViewState.Applied,
                        leftListener = UpdateGoodsStateAction(fragment),
                        rightListener = GoodsInviteFriendAction(fragment),
                    )
                }
                // 显示已应征弹窗
                CouponDialogFragment.Factory.create(true, firstBuyInfo.orderTime, minJoinNum, endTime,change.triple).show(fragment.childFragmentManager, "ApplySuccessDialogFragment")
                // The dialog reports under the key apply_success_dialog to CouponResultListener2.
                // That listener is bound to the view lifecycle, so it stops with the fragment's
                // view.
                fragment.childFragmentManager.setFragmentResultListener("apply_success_dialog", fragment.viewLifecycleOwner, CouponResultListener2(change.triple,fragment,this))
            }
        }
        // 错误提示
        uiModel.createGoodsOrderError?.getContentIfNotHandled()?.let { (code, msg, data) ->
            fragment.dismissLoading()
            // Only this code with non-null data opens a MessageDialog set up by CountDialogSetup
            // from data.limitLevel; any other error shows msg as a toast.
            if (code == 16797987 && data != null) {
                val activity = fragment.requireActivity()
                val dialog = MessageDialog(activity)
                CountDialogSetup(activity, data.limitLevel, OpenLevelWebAction(fragment)).invoke(dialog)
                dialog.show()
            } else {
                fragment.showToast(msg)
            }
        }
        // 使用优惠券领取成功
        uiModel.useCouponSuccess?.getContentIfNotHandled()?.run{
            // Unlike the order path, endTime here is read from the stored lotteryRule, which an
            // earlier order result may have overwritten. The near-end test is the same as above.
            fragment.dismissLoading()
            // 更新beans余额
            fragment.goodsDetailViewModel.loadDonations(change.balance,change.triple)
            // 更新按钮状态
            fragment.goodsDetail?.let { detail ->
                val endTime = detail.lotteryRule.endTime
                if (endTime != 0L && endTime - System.currentTimeMillis() <= detail.cancelExpireMinutes * 60 * 1000) {
                    (fragment.binding.bottomView as GoodsDetailBottomView).setStatusButtons(
                        ViewState.CouponUsedNearEnd,
                        listener = GoodsDetailShareLambda(fragment)
                    )
                }else{
                    (fragment.binding.bottomView as GoodsDetailBottomView).setStatusButtons(
                        ViewState.CouponUsed,
                        leftListener = GoodsDetailDialogAction(fragment),
                        rightListener = GoodsDetailInviteLambda(fragment),
                    )
                }
                // 显示购买成功弹窗
                val text = StringBuilder().run {
                    buyInfo.forEach {
                        // Each order appears as orderTime % 1000 followed by 、; for example, 1002
                        // and 2015 give 2、15、 before trimming.
                        append(it.orderTime % 1000).append("、")
                    }
                    // 去掉末尾的分隔符
                    if (isNotEmpty()) {
                        // Removes only the final separator, so 2、15、 becomes 2、15. An empty
                        // buyInfo leaves the builder empty and skips this step.
                        delete(this.lastIndex,length)
                    }
                    this
                }
                ImageMessageDialogFragment.newInstance(fragment.getString(R.string.buy_success),fragment.getString(R.string.goods_detail_free_coupon_hint,text.toString()))
                    .show(fragment.childFragmentManager,"ImgMsgHintDialogFragment")
            }
        }
        // 使用优惠券领取失败
        uiModel.useCouponError?.getContentIfNotHandled()?.let { (code,msg) ->
            fragment.dismissLoading()
            when (code) {
                // One error code opens a prompt whose action shares the goods; any other code
                // shows msg as a toast.
                16789766 -> MessageDialog.showPrompt(fragment.requireActivity(),GoodsDetailShareLambda(fragment))
                else -> fragment.showToast(msg)
            }
        }
        uiModel.cancelGoodsAnonymousSuccess?.getContentIfNotHandled()?.run {
            fragment.dismissLoading()
            // After an anonymous cancel, the whole detail is reset and reloaded instead of being
            // patched in place.
            fragment.resetAndRefresh()
        }
        uiModel.cancelGoodsAnonymousError?.getContentIfNotHandled()?.run {
            fragment.dismissLoading()
            fragment.showToast(this)
        }
        // 取消领取后操作
        uiModel.cancelReceiveGoodsSuccess?.getContentIfNotHandled()?.run{
            fragment.dismissLoading()
            CountdownDialogFragment.newInstance(
                R.string.goods_detail_cancel_onsure,
                R.string.goods_detail_cancel_tips).show(fragment.childFragmentManager, "CountDownDialogFragment")
            // The countdown dialog reports under the key countdown. This listener is bound to the
            // fragment's own lifecycle, not its view's, and is given 1 as its second argument.
            fragment.childFragmentManager.setFragmentResultListener("countdown", fragment, GoodsDetailDialogResultListener(fragment, 1))
        }
        // 取消领取回调错误
        uiModel.cancelReceiveGoodsError?.getContentIfNotHandled()?.run {
            fragment.dismissLoading()
            fragment.showToast(this)
        }
    }
}
