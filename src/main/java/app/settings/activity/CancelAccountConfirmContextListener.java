/*
 * Performs the one-time injection for the cancel-account confirmation base activity when its
 * context arrives. It casts the component to CancelAccountConfirmInjector, casts the activity to
 * CancelAccountConfirmActivity, then calls the no-argument inject.
 */
package app.settings.activity;

import android.content.Context;

import com.norritix.zp.ui.settings.account.CancelAccountConfirmActivity;

public final class CancelAccountConfirmContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final CancelAccountConfirmBaseActivity component;

    public CancelAccountConfirmContextListener(CancelAccountConfirmBaseActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        CancelAccountConfirmBaseActivity component = this.component;
        // Guarding on the activity's flag makes repeated callbacks harmless.
        if (!component.injected) {
            component.injected = true;
            CancelAccountConfirmInjector injector = (CancelAccountConfirmInjector) component.generatedComponent();
            // This cast throws ClassCastException if the base activity is not a
            // CancelAccountConfirmActivity; the value itself is not passed to inject.
            CancelAccountConfirmActivity activity = (CancelAccountConfirmActivity) component;
            injector.inject();
        }
    }
}
