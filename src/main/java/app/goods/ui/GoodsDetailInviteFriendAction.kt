/*
 * Logs the goods_detail_invite_friend analytics event with the application context, then opens the
 * fragment's web page through openWebUrl.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailInviteFriendAction(private val fragment: GoodsDetailFragment2) : Function0<Unit> {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openWebUrl()
    }
}
