/*
 * Logs the goods_detail_invite_friend analytics event with the application context, then opens the
 * goods fragment's help page through openHelpWeb.
 */
package app.goods.ui

import com.umeng.analytics.MobclickAgent
import app.context.AppContextHolder
import com.norritix.zp.ui.goods.GoodsDetailFragment

class InviteFriendAction(private val goodsFragment: GoodsDetailFragment) : () -> Unit {

    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        goodsFragment.openHelpWeb()
    }

}
