/*
 * Click callback for inviting a friend: it logs an analytics event and then opens the fragment's
 * help web page.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment
import kotlin.jvm.functions.Function0
import kotlin.jvm.internal.Lambda

/**
 * 作用：用户点击邀请好友时，执行的回调
 */
class InviteFriendClickAction(private val activity: GoodsDetailFragment) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        MobclickAgent.onEvent(
            AppContextHolder.applicationContext,
            "goods_detail_invite_friend"
        )
        activity.openHelpWeb()
    }

}
