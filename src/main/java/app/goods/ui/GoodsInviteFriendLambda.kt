/*
 * Logs the goods_detail_invite_friend analytics event, then opens the help web page of the host
 * GoodsDetailFragment.
 */
package app.goods.ui

import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment
import app.context.AppContextHolder

class GoodsInviteFriendLambda(
    private val host: GoodsDetailFragment
) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        host.openHelpWeb()
    }
}
