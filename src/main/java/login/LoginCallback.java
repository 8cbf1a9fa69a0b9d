/*
 * Callback that LoginInjector invokes on the generated component, passing the LoginActivity.
 */
package login;

import com.norritix.zp.ui.login.LoginActivity;

public interface LoginCallback {
    void onPhoneLoginRequested(LoginActivity activity);
}
