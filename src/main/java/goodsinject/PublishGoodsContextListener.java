/*
 * Injects a PublishGoodsActivity through its Hilt base's generated component the first time the
 * activity's context becomes available. The shared injected flag on the activity makes this a
 * one-time step.
 */
package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.PublishGoodsInjector;
import com.norritix.zp.ui.goods.Hilt_PublishGoodsActivity;
import com.norritix.zp.ui.goods.PublishGoodsActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_PublishGoodsActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class PublishGoodsContextListener implements OnContextAvailableListener {
    public final Hilt_PublishGoodsActivity activity;

    public PublishGoodsContextListener(Hilt_PublishGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is checked and set before the call, so later context events leave the activity
        // as it is.
        if (!activity.injected) {
            activity.injected = true;
            ((PublishGoodsInjector) activity.generatedComponent()).inject(UnsafeCasts.<PublishGoodsActivity>unsafeCast(activity));
        }
    }
}
