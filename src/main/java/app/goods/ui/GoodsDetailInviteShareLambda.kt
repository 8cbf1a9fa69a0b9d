/*
 * On each call, records the goods_detail_invite_friend analytics event and afterwards opens the
 * fragment's web page via openWebUrl.
 */
package app.goods.ui

import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import app.context.AppContextHolder

class GoodsDetailInviteShareLambda(
    private val fragment: GoodsDetailFragment2
) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_invite_friend")
        fragment.openWebUrl()
    }
}
