/*
 * Invite-friend click handler: it logs the goods_detail_invite_friend Umeng event, then opens the
 * fragment's help web page.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment

class InviteFriendClickAction2(private val owner: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        owner.openHelpWeb()
    }
}
