/*
 * Logs the same goods_detail_invite_friend event as the GoodsDetailFragment2 action, then opens
 * this fragment's help web page.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsFragmentInviteFriendAction(private val fragment: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openHelpWeb()
    }
}
