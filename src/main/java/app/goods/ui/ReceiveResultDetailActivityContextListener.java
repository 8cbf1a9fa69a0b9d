/*
 * Injects a HiltReceiveResultDetailActivity once when its context becomes available. It casts the
 * component to ReceiveResultDetailInjector and the activity to ReceiveResultDetailActivity, so the
 * host must be a ReceiveResultDetailActivity.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.ReceiveResultDetailActivity;

public final class ReceiveResultDetailActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltReceiveResultDetailActivity hostActivity;

    public ReceiveResultDetailActivityContextListener(HiltReceiveResultDetailActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltReceiveResultDetailActivity activity = hostActivity;
        if (!activity.injected) {
            // Flagged before injecting, so a repeated context callback skips injection.
            activity.injected = true;
            ((ReceiveResultDetailInjector) activity.generatedComponent()).inject((ReceiveResultDetailActivity) activity);
        }
    }
}
