package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.Resettable;
import com.norritix.zp.ui.goods.Hilt_HotGoodsActivity;

/**
 * Registered by the Hilt_HotGoodsActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class HotGoodsContextListener implements OnContextAvailableListener {
    public final Hilt_HotGoodsActivity activity;

    public HotGoodsContextListener(Hilt_HotGoodsActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((Resettable) activity.generatedComponent()).reset();
        }
    }
}
