package app.ui.feedback;

import android.content.Context;

import com.norritix.zp.ui.settings.service.Hilt_ContactCustomerServiceActivity;

/**
 * Registered by the Hilt_ContactCustomerServiceActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class ContactCustomerServiceContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_ContactCustomerServiceActivity activity;

    public ContactCustomerServiceContextListener(Hilt_ContactCustomerServiceActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((FeedbackListInjector) activity.generatedComponent()).injectContactCustomerServiceActivity((com.norritix.zp.ui.settings.service.ContactCustomerServiceActivity) activity);
        }
    }
}
