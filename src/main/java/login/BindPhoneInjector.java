/*
 * On its first context-available callback, marks the owning BindPhoneActivityBase as injected,
 * then casts the generated component to BindPhoneCallback and calls onBindSuccess.
 */
package login;

import android.content.Context;

import com.norritix.zp.ui.login.BindPhoneActivity;

public final class BindPhoneInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final BindPhoneActivityBase owner;

    public BindPhoneInjector(BindPhoneActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        BindPhoneActivityBase owner = this.owner;
        if (!owner.injected) {
            // Set before the call, so later callbacks skip the body while it stays true.
            owner.injected = true;
            BindPhoneCallback callback = (BindPhoneCallback) owner.generatedComponent();
            BindPhoneActivity activity = (BindPhoneActivity) owner;
            callback.onBindSuccess();
        }
    }
}
