/*
 * Injects a HiltPublishGoodsActivity once when its context becomes available. It casts the
 * component to PublishGoodsInjector and the activity to PublishGoodsActivity, so the host must be
 * a PublishGoodsActivity.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.PublishGoodsActivity;

public final class PublishGoodsActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltPublishGoodsActivity hostActivity;

    public PublishGoodsActivityContextListener(HiltPublishGoodsActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltPublishGoodsActivity activity = hostActivity;
        if (!activity.injected) {
            // Marked first, so a second context callback does not inject again.
            activity.injected = true;
            ((PublishGoodsInjector) activity.generatedComponent()).inject((PublishGoodsActivity) activity);
        }
    }
}
