package app.settings.activity;

import android.content.Context;

import com.norritix.zp.ui.settings.account.AccountSecurityActivity;

public final class AccountSecurityContextListener implements c.b_2 {

    public final AccountSecurityBaseActivity component;

    public AccountSecurityContextListener(AccountSecurityBaseActivity component) {
        this.component = component;
    }

    /**
     * Registered from the base activity's constructor. The injected flag stops a repeated callback
     * from injecting a second time.
     */
    @Override
    public final void a(Context context) {
        AccountSecurityBaseActivity component = this.component;
        if (!component.injected) {
            component.injected = true;
            ((AccountSecurityInjector) component.c()).inject((AccountSecurityActivity) component);
        }
    }
}
