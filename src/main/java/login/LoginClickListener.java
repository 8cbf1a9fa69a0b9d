/*
 * Click listener bound to a LoginActivity whose action code picks the handler: 0 calls
 * handleBackAction, and any other value calls startOneKeyLogin with false.
 */
package login;

import android.view.View;

import com.norritix.zp.ui.login.LoginActivity;

public final class LoginClickListener implements View.OnClickListener {
    public final int action;
    public final LoginActivity activity;

    public LoginClickListener(LoginActivity activity, int action) {
        this.action = action;
        this.activity = activity;
    }

    @Override
    public final void onClick(View v) {
        switch (action) {
            case 0: activity.handleBackAction(); break;
            default: activity.startOneKeyLogin(false); break;
        }
    }
}
