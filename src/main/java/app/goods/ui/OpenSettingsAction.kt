/*
 * Logs the goods_detail_set_danmu analytics event with a type parameter, then routes to the app
 * settings page from the fragment's activity. The fragment must be attached when this runs,
 * because requireActivity throws otherwise.
 */
package app.goods.ui

import app.context.AppContextHolder
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment

class OpenSettingsAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        val params = mapOf("type" to "book")
        if (params.isEmpty()) {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_set_danmu")
        } else {
            MobclickAgent.onEventObject(AppContextHolder.applicationContext, "goods_detail_set_danmu", params)
        }
        // The settings result goes to BarrageHideAction, bound to this fragment.
        Request.build("norritix://app/app/setting").start(
            fragment.requireActivity(),
            BarrageHideAction(fragment)
        )
    }
}
