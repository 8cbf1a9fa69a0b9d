/*
 * Click action that logs an analytics event tagged as a post, then opens the settings route with a
 * callback that receives the result.
 */
package app.community.ui

import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.ui.community.PostDetailActivity
import app.context.AppContextHolder

class DanmuSettingAction(val activity: PostDetailActivity) : () -> Unit {
    override fun invoke() {
        val map = mapOf("type" to "post")
        if (map.isEmpty()) {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_set_danmu")
        } else {
            MobclickAgent.onEventObject(AppContextHolder.applicationContext, "goods_detail_set_danmu", map)
        }
        // The activity serves as both the starting context and the callback's argument.
        Request.build("norritix://app/app/setting")
            .start(activity, BarrageVisibilityCallback(activity))
    }
}
