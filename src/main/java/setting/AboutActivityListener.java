/*
 * Context-available callback that performs the one-time injection of an AboutActivityBase. It
 * casts the activity's component to AboutActivityEntryPoint and passes the activity, cast to
 * AboutActivity.
 */
package setting;

import android.content.Context;

import com.norritix.zp.ui.settings.AboutActivity;

public final class AboutActivityListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final AboutActivityBase activity;

    public AboutActivityListener(AboutActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        AboutActivityBase activity = this.activity;
        // Inject only once, when the context first becomes available.
        if (!activity.injected) {
            // The flag is set before injecting, so any later callback on the same activity skips.
            activity.injected = true;
            ((AboutActivityEntryPoint) activity.generatedComponent()).injectAboutActivity((AboutActivity) activity);
        }
    }
}
