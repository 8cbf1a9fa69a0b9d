package com.norritix.zp.ui.goods

import android.content.Intent
import android.provider.Settings

/**
 * "Turn on" of the detail's notification prompt: opens the system's notification settings of this
 * app.
 */
class FinishActivityLambda(private val activity: GoodsDetailActivity) : () -> Unit {
    override fun invoke() {
        activity.startActivity(
            Intent(Settings.ACTION_APP_NOTIFICATION_SETTINGS)
                .putExtra(Settings.EXTRA_APP_PACKAGE, activity.packageName)
        )
    }
}
