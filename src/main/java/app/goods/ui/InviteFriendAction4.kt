/*
 * Logs the invite-friend analytics event, then has the detail fragment open its web URL.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class InviteFriendAction4(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openWebUrl()
    }
}
