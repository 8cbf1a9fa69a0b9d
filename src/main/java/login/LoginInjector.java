/*
 * On the first context-available callback, sets the owner's injected flag and then passes the
 * owner, cast to LoginActivity, to onPhoneLoginRequested on the generated component cast to
 * LoginCallback; later callbacks do nothing while the flag stays set.
 */
package login;

import android.content.Context;

import com.norritix.zp.ui.login.LoginActivity;

public final class LoginInjector implements androidx.activity.contextaware.OnContextAvailableListener {
    public final LoginActivityBase owner;

    public LoginInjector(LoginActivityBase owner) {
        this.owner = owner;
    }

    @Override
    public final void onContextAvailable(Context context) {
        LoginActivityBase owner = this.owner;
        if (!owner.injected) {
            owner.injected = true;
            ((LoginCallback) owner.generatedComponent()).onPhoneLoginRequested((LoginActivity) owner);
        }
    }
}
