package analytics

import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent

/** Analytics events of the screens, with an optional value (a reason, a place). */
object EventReporter {
    @JvmStatic
    fun onEvent(eventId: String) = MobclickAgent.onEvent(AppContextHolder.applicationContext, eventId)

    @JvmStatic
    fun onEvent(eventId: String, value: String) =
        MobclickAgent.onEvent(AppContextHolder.applicationContext, eventId, value)
}
