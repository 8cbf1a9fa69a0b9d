/*
 * Injects a GoodsDetailActivity through its generated GoodsDetailComponent when the activity's
 * context first becomes available. The activity's injected flag guards the call, so repeated
 * context events inject only once.
 */
package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.GoodsDetailComponent;
import com.norritix.zp.ui.goods.GoodsDetailActivity;
import com.norritix.zp.ui.goods.Hilt_GoodsDetailActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_GoodsDetailActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class GoodsDetailContextListener implements OnContextAvailableListener {
    public final Hilt_GoodsDetailActivity activity;

    public GoodsDetailContextListener(Hilt_GoodsDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The cast assumes the component implements GoodsDetailComponent; if it does not, a
            // ClassCastException is thrown here.
            activity.injected = true;
            ((GoodsDetailComponent) activity.generatedComponent()).inject(UnsafeCasts.<GoodsDetailActivity>unsafeCast(activity));
        }
    }
}
