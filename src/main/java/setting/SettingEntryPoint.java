package setting;

import com.norritix.zp.ui.settings.SettingActivity;

/**
 * The object returned by SettingActivityBase.generatedComponent() is cast to this type for injection.
 */
public interface SettingEntryPoint {
    void injectSettingActivity(SettingActivity activity);
}
