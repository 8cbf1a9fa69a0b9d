package app.ui.feedback;

import android.content.Context;

import com.norritix.zp.ui.settings.service.Hilt_CustomerServiceActivity;

/**
 * Registered by the Hilt_CustomerServiceActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class CustomerServiceContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_CustomerServiceActivity activity;

    public CustomerServiceContextListener(Hilt_CustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((FeedbackDetailInjector) activity.generatedComponent()).injectCustomerServiceActivity((com.norritix.zp.ui.settings.service.CustomerServiceActivity) activity);
        }
    }
}
