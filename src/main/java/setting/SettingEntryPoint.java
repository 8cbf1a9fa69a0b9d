package setting;

import com.norritix.zp.ui.settings.SettingActivity;

/**
 * The object returned by SettingActivityBase.c() is cast to this type for injection.
 */
public interface SettingEntryPoint {
    void injectSettingActivity(SettingActivity activity);
}
