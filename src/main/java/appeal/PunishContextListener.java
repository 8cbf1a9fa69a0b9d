package appeal;

import android.content.Context;

import com.norritix.zp.ui.settings.appeal.Hilt_PunishActivity;

/**
 * Registered by the Hilt_PunishActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class PunishContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_PunishActivity activity;

    public PunishContextListener(Hilt_PunishActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((AppealListInjector) activity.generatedComponent()).injectPunishActivity();
        }
    }
}
