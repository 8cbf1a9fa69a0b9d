/*
 * Runs injection for a FootprintActivityBase the first time a context becomes available. The
 * injected flag is set before the component is fetched, so later callbacks return at once. The
 * host must be an ExpressFootprintActivity, or the cast throws ClassCastException.
 */
package app.express;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norritix.zp.ui.flow.ExpressFootprintActivity;

public final class FootprintContextListener implements OnContextAvailableListener {

    public final FootprintActivityBase host;

    public FootprintContextListener(FootprintActivityBase hilt_Activity) {
        this.host = hilt_Activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        FootprintActivityBase footprintActivityBase = this.host;
        if (footprintActivityBase.injected) {
            return;
        }
        footprintActivityBase.injected = true;
        FootprintEntryPoint entryPoint = (FootprintEntryPoint) footprintActivityBase.generatedComponent();
        ExpressFootprintActivity activity = (ExpressFootprintActivity) footprintActivityBase;
        entryPoint.injectFootprintActivity();
    }

}
