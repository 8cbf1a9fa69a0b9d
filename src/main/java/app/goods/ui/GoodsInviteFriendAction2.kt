/*
 * Logs the same goods_detail_invite_friend event as GoodsDetailInviteFriendAction2, but then opens
 * GoodsDetailFragment's help web page.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsInviteFriendAction2(private val fragment: GoodsDetailFragment) : () -> Unit {

    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openHelpWeb()
    }
}
