package setting;

import android.content.Context;

import com.norritix.zp.ui.settings.AboutActivity;

/**
 * Registered by the AboutActivityBase constructor. The flag is set before injecting, so repeated
 * callbacks do nothing.
 */
public final class AboutActivityListener implements c.b_2 {
    public final AboutActivityBase activity;

    public AboutActivityListener(AboutActivityBase activity) {
        this.activity = activity;
    }

    @Override
    public final void a(Context context) {
        AboutActivityBase activity = this.activity;
        // Inject only once, when the context first becomes available.
        if (!activity.injected) {
            activity.injected = true;
            ((AboutActivityEntryPoint) activity.c()).injectAboutActivity((AboutActivity) activity);
        }
    }
}
