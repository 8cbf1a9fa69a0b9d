package appeal;

import android.content.Context;

import com.norritix.zp.ui.settings.appeal.Hilt_AppealRecordActivity;

/**
 * Registered by the Hilt_AppealRecordActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class AppealRecordContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_AppealRecordActivity activity;

    public AppealRecordContextListener(Hilt_AppealRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AppealRecordInjector) activity.generatedComponent()).injectAppealRecordActivity();
        }
    }
}
