package appeal;

import android.content.Context;

import com.norritix.zp.ui.settings.appeal.Hilt_AppealActivity;

/**
 * Registered by the Hilt_AppealActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class AppealContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_AppealActivity activity;

    public AppealContextListener(Hilt_AppealActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AppealInjector) activity.generatedComponent()).injectAppealActivity();
        }
    }
}
