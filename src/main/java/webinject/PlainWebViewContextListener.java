/*
 * Injects the activity through its component, cast to PlainWebViewActivityInjector, once its
 * context is available. The activity's injected flag limits this to one injection.
 */
package webinject;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;

import com.norritix.zp.ui.web.Hilt_PlainWebViewActivity;
import com.norritix.zp.ui.web.PlainWebViewActivity;

/**
 * Injects the plain web activity once, when its context first becomes available.
 */
public final class PlainWebViewContextListener implements OnContextAvailableListener {
    public final Hilt_PlainWebViewActivity activity;

    public PlainWebViewContextListener(Hilt_PlainWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onContextAvailable(Context context) {
        // The flag is set before the inject call, so a repeated callback skips the injection.
        if (!activity.injected) {
            activity.injected = true;
            ((PlainWebViewActivityInjector) activity.generatedComponent()).injectPlainWebViewActivity((PlainWebViewActivity) activity);
        }
    }
}
