package imageload

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent

/**
 * The analytics calls of the sign-in screen's clicks (ViewClickListener): a page event, and an
 * event with its label (e.g. "login_fail" with the reason).
 */
object ImageLoader {
    @JvmStatic
    fun logPageView(page: String) {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, page)
    }

    @JvmStatic
    fun logEvent(eventId: String, label: String) {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, eventId, label)
    }
}
