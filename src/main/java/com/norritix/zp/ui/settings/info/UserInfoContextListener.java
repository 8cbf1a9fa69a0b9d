package com.norritix.zp.ui.settings.info;

import android.content.Context;

import com.norritix.zp.ui.settings.info.Hilt_UserInfoActivity;

/**
 * Registered by the Hilt_UserInfoActivity constructor; injects the screen once, when its context first becomes
 * available. The flag is set before injecting, so repeated callbacks do nothing.
 */
public final class UserInfoContextListener implements androidx.activity.contextaware.OnContextAvailableListener {
    public final Hilt_UserInfoActivity activity;

    public UserInfoContextListener(Hilt_UserInfoActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onContextAvailable(Context context) {
        if (!activity.injected) {
            activity.injected = true;
            ((app.userinfo.UserInfoInjector) activity.generatedComponent()).injectUserInfoActivity((UserInfoActivity) activity);
        }
    }
}
