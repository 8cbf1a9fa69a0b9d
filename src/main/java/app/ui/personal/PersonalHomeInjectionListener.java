/*
 * Injects a PersonalHomeActivity's dependencies once its context becomes available, using the
 * activity's own generated component. The injected flag on the activity turns repeat callbacks
 * into no-ops. The cast assumes the host activity is a PersonalHomeActivity.
 */
package app.ui.personal;

import android.content.Context;

import com.norritix.zp.ui.personal.PersonalHomeActivity;

import androidx.activity.contextaware.OnContextAvailableListener;

public final class PersonalHomeInjectionListener implements OnContextAvailableListener {
    public final HiltPersonalBaseActivity activity;

    public PersonalHomeInjectionListener(HiltPersonalBaseActivity activity) {
        this.activity = activity;
    }

    @Override // contextaware.OnContextAvailableListener
    public final void onContextAvailable(Context context) {
        HiltPersonalBaseActivity activity = this.activity;
        if (!activity.injected) {
            activity.injected = true;
            ((PersonalHomeInjector) activity.generatedComponent()).inject((PersonalHomeActivity) activity);
        }
    }
}
