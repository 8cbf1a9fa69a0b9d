package notification

import android.content.Context
import androidx.core.app.NotificationManagerCompat

/** Whether this app may post notifications (the app-wide switch). */
class NotificationChecker(private val context: Context) {
    fun isEnabled(): Boolean = NotificationManagerCompat.from(context).areNotificationsEnabled()
}
