/*
 * Wraps the activity's loadAccountData call as a no-argument function, so it can be passed as a
 * callback.
 */
package app.settings.activity

import com.norritix.zp.ui.settings.account.AccountSecurityActivity

class ReloadAccountAction(
    private val activity: AccountSecurityActivity
) : () -> Unit {

    override fun invoke() {
        activity.loadAccountData()
    }

}
