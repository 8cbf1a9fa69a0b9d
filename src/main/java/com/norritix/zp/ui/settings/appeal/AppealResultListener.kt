/*
 * Router callback for the appeal page: when the page returns an intent with a true "appealState"
 * extra, the punishment screen runs request() once started.
 */
package com.norritix.zp.ui.settings.appeal

import android.content.Intent
import androidx.lifecycle.lifecycleScope
import appeal.request
import com.didi.drouter.router.RouterCallback

class AppealResultListener(private val activity: PunishActivity) : RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (intent != null && intent.getBooleanExtra("appealState", false)) {
            activity.lifecycleScope.launchWhenStarted { activity.request() }
        }
    }
}
