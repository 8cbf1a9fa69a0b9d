/*
 * Injects a HiltReceiveResultActivity once when its context becomes available. It casts the
 * component to ReceiveResultInjector and the activity to ReceiveResultActivity, so the host must
 * be a ReceiveResultActivity.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.ReceiveResultActivity;

public final class ReceiveResultActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltReceiveResultActivity hostActivity;

    public ReceiveResultActivityContextListener(HiltReceiveResultActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltReceiveResultActivity activity = hostActivity;
        if (!activity.injected) {
            // Set before the inject call, so later callbacks leave the activity alone.
            activity.injected = true;
            ((ReceiveResultInjector) activity.generatedComponent()).inject((ReceiveResultActivity) activity);
        }
    }
}
