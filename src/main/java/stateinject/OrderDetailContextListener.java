/*
 * Gives the same one-shot injection as the goods-state list listener, but this injector takes the
 * screen itself, so the Hilt base is cast to OrderDetailActivity before it is passed.
 */
package stateinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goodsstate.GoodsStateInjector;
import com.norritix.zp.ui.flow.state.Hilt_OrderDetailActivity;
import com.norritix.zp.ui.flow.state.OrderDetailActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_OrderDetailActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class OrderDetailContextListener implements OnContextAvailableListener {
    public final Hilt_OrderDetailActivity activity;

    public OrderDetailContextListener(Hilt_OrderDetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // The injected flag lives on the activity, so any listener registered for the same
            // instance sees it already set.
            activity.injected = true;
            ((GoodsStateInjector) activity.generatedComponent()).injectOrderDetailActivity(UnsafeCasts.<OrderDetailActivity>unsafeCast(activity));
        }
    }
}
