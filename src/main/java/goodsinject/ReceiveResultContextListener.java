/*
 * Injects a ReceiveResultActivity through its generated component the first time that activity's
 * context becomes available. The injected flag, kept on the activity and set by this listener,
 * limits injection to one call.
 */
package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.ReceiveResultInjector;
import com.norritix.zp.ui.goods.Hilt_ReceiveResultActivity;
import com.norritix.zp.ui.goods.ReceiveResultActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_ReceiveResultActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class ReceiveResultContextListener implements OnContextAvailableListener {
    public final Hilt_ReceiveResultActivity activity;

    public ReceiveResultContextListener(Hilt_ReceiveResultActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is tested before inject and set before it, so a repeated callback does nothing.
        if (!activity.injected) {
            activity.injected = true;
            ((ReceiveResultInjector) activity.generatedComponent()).inject(UnsafeCasts.<ReceiveResultActivity>unsafeCast(activity));
        }
    }
}
