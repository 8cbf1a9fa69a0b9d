/*
 * Logs the goods_detail_invite_friend analytics event with the application context, then calls the
 * owning fragment's openHelpWeb.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment

class InviteFriendAction3(
    private val owner: GoodsDetailFragment) : Function0<Unit> {
    
    override fun invoke() {
        // 埋点 - 邀请好友
        val context = AppContextHolder.applicationContext
        val eventId = "goods_detail_invite_friend"
        MobclickAgent.onEvent(context, eventId)
        owner.openHelpWeb()
    }
}
