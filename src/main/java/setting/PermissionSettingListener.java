/*
 * Context-available callback that performs the one-time injection of a
 * PermissionSettingActivityBase through its component, cast to PermissionSettingEntryPoint.
 */
package setting;

import android.content.Context;

import com.norritix.zp.ui.settings.PermissionSettingActivity;

public final class PermissionSettingListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final PermissionSettingActivityBase activity;

    public PermissionSettingListener(PermissionSettingActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        PermissionSettingActivityBase activity = this.activity;
        // Inject only once, when the context first becomes available.
        if (!activity.injected) {
            activity.injected = true;
            PermissionSettingEntryPoint entryPoint = (PermissionSettingEntryPoint) activity.generatedComponent();
            // Unlike the other settings listeners, this entry point takes no argument, so the
            // activity itself is not passed in.
            entryPoint.injectPermissionSetting();
        }
    }
}
