/*
 * Router callback that runs the login screen's back handling once the started page returns
 * RESULT_OK; other result codes are ignored.
 */
package com.norritix.zp.ui.login

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback

class LoginResultCallback(private val activity: LoginActivity) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.handleBackAction()
        }
    }
}
