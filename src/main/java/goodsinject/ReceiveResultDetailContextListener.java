/*
 * Injects a ReceiveResultDetailActivity through the component of its Hilt base when the activity's
 * context first becomes available. The activity's injected flag, which this listener sets, keeps
 * injection to a single call.
 */
package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.ReceiveResultDetailInjector;
import com.norritix.zp.ui.goods.Hilt_ReceiveResultDetailActivity;
import com.norritix.zp.ui.goods.ReceiveResultDetailActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_ReceiveResultDetailActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class ReceiveResultDetailContextListener implements OnContextAvailableListener {
    public final Hilt_ReceiveResultDetailActivity activity;

    public ReceiveResultDetailContextListener(Hilt_ReceiveResultDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The cast assumes the component implements ReceiveResultDetailInjector. If it does not,
        // this throws a ClassCastException.
        if (!activity.injected) {
            activity.injected = true;
            ((ReceiveResultDetailInjector) activity.generatedComponent()).inject(UnsafeCasts.<ReceiveResultDetailActivity>unsafeCast(activity));
        }
    }
}
