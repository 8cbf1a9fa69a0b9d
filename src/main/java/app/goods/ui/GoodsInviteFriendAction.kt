/*
 * Records a goods_detail_invite_friend analytics event with Umeng, then has the fragment open its
 * web URL.
 */
package app.goods.ui

import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import app.context.AppContextHolder

class GoodsInviteFriendAction(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openWebUrl()
    }
}
