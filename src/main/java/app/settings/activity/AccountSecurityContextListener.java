/*
 * Runs the one-time injection for the account security base activity when its context becomes
 * available, casting the component to AccountSecurityInjector and the activity to
 * AccountSecurityActivity.
 */
package app.settings.activity;

import android.content.Context;

import com.norritix.zp.ui.settings.account.AccountSecurityActivity;

public final class AccountSecurityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final AccountSecurityBaseActivity component;

    public AccountSecurityContextListener(AccountSecurityBaseActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AccountSecurityBaseActivity component = this.component;
        // The flag lives on the activity, so a repeated callback does not inject twice; it is set
        // before injecting.
        if (!component.injected) {
            component.injected = true;
            ((AccountSecurityInjector) component.generatedComponent()).inject((AccountSecurityActivity) component);
        }
    }
}
