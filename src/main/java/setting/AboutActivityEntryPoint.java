package setting;

import com.norritix.zp.ui.settings.AboutActivity;

/**
 * The object returned by AboutActivityBase.generatedComponent() is cast to this type to inject the activity.
 */
public interface AboutActivityEntryPoint {
    void injectAboutActivity(AboutActivity aboutActivity);
}
