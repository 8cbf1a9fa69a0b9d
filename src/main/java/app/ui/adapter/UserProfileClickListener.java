/*
 * Click listener that opens the personal home route for a SimpleUser, passing its user id as
 * "user_id". Both kind branches do the same thing, so kind does not change the outcome, and each
 * throws on a null user before routing.
 */
package app.ui.adapter;

import android.view.View;

import com.norritix.zp.data.model.SimpleUser;

public final class UserProfileClickListener implements View.OnClickListener {

    public final int kind;
    public final SimpleUser user;

    public UserProfileClickListener(SimpleUser user, int kind) {
        this.kind = kind;
        this.user = user;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                SimpleUser user = this.user;

                // The null check runs before getUserId is called, so a null user fails here with a
                // named parameter.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "$user");
                com.didi.drouter.router.Request.build("norritix://app/app/personal_home")
                        .putExtra("user_id", user.getUserId()).start(null, null);
                break;
            default:
                user = this.user;

                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(user, "$user");
                com.didi.drouter.router.Request.build("norritix://app/app/personal_home")
                        .putExtra("user_id", user.getUserId()).start(null, null);
        }
    }
}
