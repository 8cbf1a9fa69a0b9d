/*
 * Performs the one-time injection for the cancel-account base activity when its context becomes
 * available. It casts the component to CancelAccountInjector and the activity to
 * CancelAccountActivity, then calls the no-argument inject.
 */
package app.settings.activity;

import android.content.Context;

import com.norritix.zp.ui.settings.account.CancelAccountActivity;

public final class CancelAccountContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final CancelAccountBaseActivity component;

    public CancelAccountContextListener(CancelAccountBaseActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CancelAccountBaseActivity component = this.component;
        // The flag is checked and set on the activity, so only the first callback injects.
        if (!component.injected) {
            component.injected = true;
            CancelAccountInjector injector = (CancelAccountInjector) component.generatedComponent();
            // Throws ClassCastException for any base activity that is not a CancelAccountActivity,
            // even though inject takes no argument.
            CancelAccountActivity activity = (CancelAccountActivity) component;
            injector.inject();
        }
    }
}
