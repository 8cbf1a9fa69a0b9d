/*
 * Injects a ReceiveRecordActivity through the component of its Hilt base when the activity's
 * context first becomes available. The listener sets the activity's injected flag, so later events
 * do not inject again.
 */
package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.ReceiveRecordInjector;
import com.norritix.zp.ui.goods.Hilt_ReceiveRecordActivity;
import com.norritix.zp.ui.goods.ReceiveRecordActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_ReceiveRecordActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class ReceiveRecordContextListener implements OnContextAvailableListener {
    public final Hilt_ReceiveRecordActivity activity;

    public ReceiveRecordContextListener(Hilt_ReceiveRecordActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // This runs only while the flag is false, and the flag becomes true before inject is
        // called.
        if (!activity.injected) {
            activity.injected = true;
            ((ReceiveRecordInjector) activity.generatedComponent()).inject(UnsafeCasts.<ReceiveRecordActivity>unsafeCast(activity));
        }
    }
}
