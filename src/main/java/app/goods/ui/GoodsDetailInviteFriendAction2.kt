/*
 * A no-argument action for GoodsDetailFragment2 that logs an analytics event and then asks the
 * fragment to open its web URL.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailInviteFriendAction2(private val fragment: GoodsDetailFragment2) : () -> Unit {

    override fun invoke() {
        // The event is recorded before navigation and uses the application context, not the
        // fragment.
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openWebUrl()
    }
}
