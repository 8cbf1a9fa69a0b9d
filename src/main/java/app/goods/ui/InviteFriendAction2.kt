/*
 * Records the goods_detail_invite_friend analytics event with the application context, then has
 * the detail fragment open its web URL.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment

class InviteFriendAction2(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openWebUrl()
    }
}
