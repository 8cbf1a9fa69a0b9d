package app.settings.activity;

import android.content.Context;

import com.norritix.zp.ui.settings.account.CancelAccountActivity;

public final class CancelAccountContextListener implements c.b_2 {

    public final CancelAccountBaseActivity component;

    public CancelAccountContextListener(CancelAccountBaseActivity component) {
        this.component = component;
    }

    /**
     * Registered from the base activity's constructor. The injected flag stops a repeated callback
     * from injecting; the component must be a CancelAccountActivity.
     */
    @Override
    public final void a(Context context) {
        CancelAccountBaseActivity component = this.component;
        if (!component.injected) {
            component.injected = true;
            CancelAccountInjector injector = (CancelAccountInjector) component.c();
            CancelAccountActivity activity = (CancelAccountActivity) component;
            injector.inject();
        }
    }
}
