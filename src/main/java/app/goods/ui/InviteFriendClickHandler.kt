/*
 * Logs the same goods_detail_invite_friend event as InviteFriendAction, but then asks
 * GoodsDetailFragment2 to open its web URL.
 */
package app.goods.ui

import com.umeng.analytics.MobclickAgent
import app.context.AppContextHolder
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class InviteFriendClickHandler(private val goodsActivity: GoodsDetailFragment2) : () -> Unit {

    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        goodsActivity.openWebUrl()
    }

}
