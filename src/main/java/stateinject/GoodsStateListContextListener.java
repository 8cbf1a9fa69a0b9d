/*
 * Holds the activity so the callback can flip its shared injected flag and reach its component;
 * once the flag is set, later context callbacks do nothing.
 */
package stateinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goodsstate.GoodsStateEntryPoint;
import com.norritix.zp.ui.flow.state.Hilt_GoodsStateListActivity;

/**
 * Registered by the Hilt_GoodsStateListActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class GoodsStateListContextListener implements OnContextAvailableListener {
    public final Hilt_GoodsStateListActivity activity;

    public GoodsStateListContextListener(Hilt_GoodsStateListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            // Set before the injection call, so the check-and-set happens once per activity
            // instance.
            activity.injected = true;
            ((GoodsStateEntryPoint) activity.generatedComponent()).injectGoodsStateListActivity();
        }
    }
}
