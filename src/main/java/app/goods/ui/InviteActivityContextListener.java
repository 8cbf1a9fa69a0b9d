package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.InviteActivity;

/**
 * Injects the host activity once, when its context first becomes available. The flag blocks repeat
 * injection.
 */
public final class InviteActivityContextListener implements c.b_2 {
    public final HiltInviteActivity hostActivity;

    public InviteActivityContextListener(HiltInviteActivity hostActivity) {
        this.hostActivity = hostActivity;
    }

    @Override
    public final void a(Context context) {
        HiltInviteActivity activity = hostActivity;
        if (!activity.injected) {
            activity.injected = true;
            ((InviteActivityInjector) activity.c()).injectActivity((InviteActivity) activity);
        }
    }
}
