/*
 * Injects a ReservationExpressActivity once, when its context first becomes available, by casting
 * the host's component to ReservationEntryPoint and passing the host. Setting injected first makes
 * any repeat callback return without injecting again.
 */
package app.express;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norritix.zp.ui.flow.ReservationExpressActivity;

public final class ReservationContextListener implements OnContextAvailableListener {

    public final ReservationActivityBase host;

    public ReservationContextListener(ReservationActivityBase hilt_Activity) {
        this.host = hilt_Activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        ReservationActivityBase hilt_Activity = this.host;
        if (hilt_Activity.injected) {
            return;
        }
        hilt_Activity.injected = true;
        ((ReservationEntryPoint) hilt_Activity.generatedComponent()).injectActivity((ReservationExpressActivity) hilt_Activity);
    }
}
