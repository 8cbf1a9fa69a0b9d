/*
 * Handles an application to receive a donated item. It reads the current account, compares its
 * loving-heart balance with the item price, and then does one of three things: sends the user to
 * login, asks the view model to create an order, or shows the not-enough dialog wired to
 * PublishGoodsLeaveDialogAction. Each branch logs its own analytics event first.
 */
package app.goods.ui

import app.context.AppContextHolder
import dialog.CommonDialog
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.GoodsDetailFragment

class DonateApplyAction(
    private val goodsDetail: GoodsDetailData,
    private val fragment: GoodsDetailFragment
) : () -> Unit {
    override fun invoke() {
        // If the LiveData has no value, the user is treated as not logged in.
        val account = fragment.appViewModel.accountLiveData.value
        if (account == null) {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_fail", "not_login")
            fragment.navigateToLogin()
        } else if (account.lovingHeart.balance >= goodsDetail.price) {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "book_online_receive_confirm")
            fragment.goodsDetailViewModel.createGoodsOrder(goodsDetail.goodsId)
        } else {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_apply_fail", "love_not_enough")
            val activity = fragment.requireActivity()
            CommonDialog.showLoveNotEnough(activity, PublishGoodsLeaveDialogAction(fragment))
        }
    }
}
