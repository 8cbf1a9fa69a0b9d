/*
 * Performs Hilt field injection of a DailySignInActivity the first time its context becomes
 * available, through the owner's generated component.
 */
package app.goods.ui;

import android.content.Context;

import com.norritix.zp.ui.goods.DailySignInActivity;

public final class DailySignInInjectListener implements androidx.activity.contextaware.OnContextAvailableListener {

    public final HiltActivityBase owner;

    public DailySignInInjectListener(HiltActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        HiltActivityBase owner = this.owner;
        if (!owner.injected) {
            // Set before injecting, so a repeated callback, or an injection that throws, is not
            // retried.
            owner.injected = true;
            ((DailySignInInjector) owner.generatedComponent()).inject((DailySignInActivity) owner);
        }
    }
}
