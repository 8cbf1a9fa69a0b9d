package app.goodsstate

import android.content.Intent
import android.provider.Settings
import com.norritix.zp.ui.flow.state.OrderDetailActivity

/**
 * "Turn on" of the notification prompt on the order detail: opens the system's notification
 * settings of this app.
 */
class NotificationDialogAction(private val activity: OrderDetailActivity) : () -> Unit {
    override fun invoke() {
        val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
            .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        activity.startActivity(intent)
    }
}
