/*
 * Builds a coroutine block that makes the login screen's Shanyan group visible when launched.
 */
package com.norritix.zp.ui.login

import android.view.View
import kotlinx.coroutines.CoroutineScope

internal fun showShanyanGroup(activity: LoginActivity): suspend CoroutineScope.() -> Unit = {
    activity.mBinding.loginShanyanGroup.visibility = View.VISIBLE
}
