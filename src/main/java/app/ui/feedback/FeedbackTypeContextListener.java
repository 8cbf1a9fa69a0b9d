package app.ui.feedback;

import android.content.Context;

import com.norritix.zp.ui.settings.service.Hilt_FeedbackTypeActivity;

/**
 * Registered by the Hilt_FeedbackTypeActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class FeedbackTypeContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_FeedbackTypeActivity activity;

    public FeedbackTypeContextListener(Hilt_FeedbackTypeActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((FeedbackInjector) activity.generatedComponent()).injectFeedbackTypeActivity((com.norritix.zp.ui.settings.service.FeedbackTypeActivity) activity);
        }
    }
}
