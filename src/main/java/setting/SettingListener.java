/*
 * Context-available callback that performs the one-time injection of a SettingActivityBase. It
 * passes the activity, cast to SettingActivity, to its SettingEntryPoint component.
 */
package setting;

import android.content.Context;

import com.norritix.zp.ui.settings.SettingActivity;

public final class SettingListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final SettingActivityBase activity;

    public SettingListener(SettingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        SettingActivityBase activity = this.activity;
        // Inject only once, when the context first becomes available.
        if (!activity.injected) {
            // The flag is set before injecting, so any later callback skips.
            activity.injected = true;
            ((SettingEntryPoint) activity.generatedComponent()).injectSettingActivity((SettingActivity) activity);
        }
    }
}
