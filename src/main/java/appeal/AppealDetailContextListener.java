package appeal;

import android.content.Context;

import com.norritix.zp.ui.settings.appeal.Hilt_AppealDetailActivity;

/**
 * Registered by the Hilt_AppealDetailActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class AppealDetailContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_AppealDetailActivity activity;

    public AppealDetailContextListener(Hilt_AppealDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AppealDetailInjector) activity.generatedComponent()).injectAppealDetailActivity();
        }
    }
}
