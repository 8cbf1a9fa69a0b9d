/*
 * Injects a HiltReceiveRecordActivity once when its context becomes available. It casts the
 * component to ReceiveRecordInjector and the activity to ReceiveRecordActivity, so the host must
 * be a ReceiveRecordActivity.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.ReceiveRecordActivity;

public final class ReceiveRecordActivityContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final HiltReceiveRecordActivity hostActivity;

    public ReceiveRecordActivityContextListener(HiltReceiveRecordActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltReceiveRecordActivity activity = hostActivity;
        if (!activity.injected) {
            // Set before the inject call, so any later callback skips injection.
            activity.injected = true;
            ((ReceiveRecordInjector) activity.generatedComponent()).inject((ReceiveRecordActivity) activity);
        }
    }
}
