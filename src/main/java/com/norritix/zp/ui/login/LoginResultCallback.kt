package com.norritix.zp.ui.login

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.j_2

class LoginResultCallback(private val activity: LoginActivity) : j_2.a_2() {
    /**
     * Any result other than RESULT_OK, such as a cancellation, is ignored.
     */
    override fun b(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.handleBackAction()
        }
    }
}
