/*
 * Logs a level-not-enough analytics event, then routes through DRouter to the app's web page. It
 * passes AppConstants.webUrl as the "url2" extra.
 */
package app.goods.ui

import app.auth.task.AppConstants
import app.context.AppContextHolder
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.goods.GoodsDetailFragment2

class OpenLevelWebAction(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "enter_level_h5", "level_not_enough")
        Request.build("norritix://app/app/web").putExtra("url2", AppConstants.webUrl).start(null, null)
    }
}
