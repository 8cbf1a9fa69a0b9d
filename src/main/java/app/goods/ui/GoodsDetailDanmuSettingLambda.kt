/*
 * Logs the goods_detail_set_danmu analytics event tagged with type goods, then routes to the app
 * settings page from the fragment's activity with a BarrageHideCallback as the route callback;
 * requireActivity throws if the fragment is not attached.
 */
package app.goods.ui

import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2
import app.context.AppContextHolder

class GoodsDetailDanmuSettingLambda(
    private val fragment: GoodsDetailFragment2
) : () -> Unit {
    override fun invoke() {
        val map = mapOf("type" to "goods")
        if (map.isEmpty()) {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_set_danmu")
        } else {
            MobclickAgent.onEventObject(AppContextHolder.applicationContext, "goods_detail_set_danmu", map)
        }
        Request.build("norritix://app/app/setting")
            .start(fragment.requireActivity(), BarrageHideCallback(fragment))
    }
}
