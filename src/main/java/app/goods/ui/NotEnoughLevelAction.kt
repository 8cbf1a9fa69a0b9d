/*
 * Zero-argument callback that logs an analytics event through MobclickAgent with the application
 * context, then routes to the level web page.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.umeng.analytics.MobclickAgent
import com.didi.drouter.router.Request
import app.auth.task.AppConstants
import app.context.AppContextHolder

// 等级不足：上报事件并打开网页
class NotEnoughLevelAction(
    private val owner: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext,
            "enter_level_h5", "level_not_enough")
        val url = AppConstants.LEVEL_H5_URL
        // The level page URL is passed in the "url2" extra, and start receives null for both its
        // arguments.
        Request.build("norritix://app/app/web").putExtra("url2", url).start(null, null)
    }
}
