/*
 * Handles the agreement checkbox turning on by sending a login_agree_check event through
 * MobclickAgent with the application context and hiding the LoginActivity's userAgreeHint view.
 */
package login;

import android.view.View;
import android.widget.CompoundButton;

import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.ui.login.LoginActivity;

import app.context.AppContextHolder;

public final class UserAgreeCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final LoginActivity activity;

    public UserAgreeCheckListener(LoginActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        // Unchecking is ignored, so the hint is not shown again here.
        if (isChecked) {
            String eventId = "login_agree_check";
            MobclickAgent.onEvent(AppContextHolder.applicationContext, eventId);
            View userAgreeHint = activity.binding.userAgreeHint;
            userAgreeHint.setVisibility(View.GONE);
        }
    }
}
