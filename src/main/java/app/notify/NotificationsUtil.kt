package app.notify

import android.content.Context
import notification.NotificationChecker
import notification.NotificationUtils

/** The settings screen's view of the app's notifications. */
object NotificationsUtil {

    /** Whether the app may post notifications. */
    @JvmStatic
    fun isChannelEnabled(context: Context): Boolean = NotificationChecker(context).isEnabled()

    /** The channel of the update download's progress notification (AppViewModel creates it). */
    @JvmStatic
    fun createChannel(context: Context): String = NotificationUtils.getChannelId(context)
}
