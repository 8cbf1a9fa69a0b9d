/*
 * Injects a HiltInviteActivity once when its context becomes available. It casts the component to
 * InviteActivityInjector and the activity to InviteActivity, so the host must be an
 * InviteActivity.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.InviteActivity;

public final class InviteActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltInviteActivity hostActivity;

    public InviteActivityContextListener(HiltInviteActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltInviteActivity activity = hostActivity;
        if (!activity.injected) {
            // Set before injecting, so a repeat callback skips injection.
            activity.injected = true;
            ((InviteActivityInjector) activity.generatedComponent()).injectActivity((InviteActivity) activity);
        }
    }
}
