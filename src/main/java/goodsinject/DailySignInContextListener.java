/*
 * Injects a DailySignInActivity through the component its Hilt base builds, the first time the
 * activity's context becomes available. The listener reads and writes the activity's injected
 * flag, so injection runs at most once.
 */
package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.DailySignInInjector;
import com.norritix.zp.ui.goods.DailySignInActivity;
import com.norritix.zp.ui.goods.Hilt_DailySignInActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_DailySignInActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class DailySignInContextListener implements OnContextAvailableListener {
    public final Hilt_DailySignInActivity activity;

    public DailySignInContextListener(Hilt_DailySignInActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before inject runs, so a repeated context event does not inject again.
        if (!activity.injected) {
            activity.injected = true;
            ((DailySignInInjector) activity.generatedComponent()).inject(UnsafeCasts.<DailySignInActivity>unsafeCast(activity));
        }
    }
}
