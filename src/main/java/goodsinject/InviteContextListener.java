/*
 * Injects an InviteActivity when its context first becomes available. It does this by calling
 * injectActivity on the component that the Hilt base creates. The activity's injected flag, set
 * first, stops any repeat.
 */
package goodsinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import app.goods.ui.InviteActivityInjector;
import com.norritix.zp.ui.goods.Hilt_InviteActivity;
import com.norritix.zp.ui.goods.InviteActivity;
import dagger.hilt.internal.UnsafeCasts;

/**
 * Registered by the Hilt_InviteActivity constructor; injects the screen once, when its context first
 * becomes available.
 */
public final class InviteContextListener implements OnContextAvailableListener {
    public final Hilt_InviteActivity activity;

    public InviteContextListener(Hilt_InviteActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // A second context event finds the flag already true and skips injection.
        if (!activity.injected) {
            activity.injected = true;
            ((InviteActivityInjector) activity.generatedComponent()).injectActivity(UnsafeCasts.<InviteActivity>unsafeCast(activity));
        }
    }
}
