/*
 * Injection entry point that receives the account security activity itself.
 */
package app.settings.activity;

import com.norritix.zp.ui.settings.account.AccountSecurityActivity;

public interface AccountSecurityInjector {

    void inject(AccountSecurityActivity activity);

}
