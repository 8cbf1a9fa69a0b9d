/*
 * Runs the one-time injection for the modify-phone base activity once its context exists. It casts
 * the component to ModifyPhoneInjector and the activity to ModifyPhoneActivity, then calls the
 * no-argument inject.
 */
package app.settings.activity;

import android.content.Context;

import com.norritix.zp.ui.settings.account.ModifyPhoneActivity;

public final class ModifyPhoneContextListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final ModifyPhoneBaseActivity component;

    public ModifyPhoneContextListener(ModifyPhoneBaseActivity component) {
        this.component = component;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ModifyPhoneBaseActivity component = this.component;
        // The flag on the activity stops a second callback from injecting again.
        if (!component.injected) {
            component.injected = true;
            ModifyPhoneInjector injector = (ModifyPhoneInjector) component.generatedComponent();
            // A base activity that is not a ModifyPhoneActivity throws ClassCastException here.
            ModifyPhoneActivity activity = (ModifyPhoneActivity) component;
            injector.inject();
        }
    }
}
