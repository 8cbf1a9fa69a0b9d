package app.goodsstate

import android.app.Activity
import android.content.Intent
import android.provider.Settings

/** Opens the system settings page of this app's notifications. */
fun openNotificationSettings(activity: Activity) {
    val intent = Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
        .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
    activity.startActivity(intent)
}
