package notification

import android.content.Context

/** The notification channel of the app's own notifications (the update download). */
object NotificationUtils {
    @JvmStatic
    fun getChannelId(context: Context): String = context.packageName + ".download"
}
