package app.userinfo;

import com.norritix.zp.ui.settings.info.UserInfoActivity;

/**
 * Injector of one screen; the activity component implements it (app/di/AppComponentRegistry), and
 * the screen's context listener casts the component to it.
 */
public interface UserInfoInjector {

    void injectUserInfoActivity(UserInfoActivity activity);
}
