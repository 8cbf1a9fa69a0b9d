package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.ReceiveResultActivity;

/**
 * Injects the host activity once, when its context first becomes available. The flag blocks any
 * repeat injection.
 */
public final class ReceiveResultActivityContextListener implements c.b_2 {
    public final HiltReceiveResultActivity hostActivity;

    public ReceiveResultActivityContextListener(HiltReceiveResultActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void a(Context context) {
        HiltReceiveResultActivity activity = hostActivity;
        if (!activity.injected) {
            activity.injected = true;
            ((ReceiveResultInjector) activity.c()).inject((ReceiveResultActivity) activity);
        }
    }
}
