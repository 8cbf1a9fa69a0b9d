/*
 * Click listener that routes by kind. Kind 0 opens the web route with the stored string as extra
 * "url2". Any other kind opens the personal home route with it as "user_id".
 */
package app.ui.adapter;

import android.view.View;

public final class UserIdClickListener implements View.OnClickListener {

    public final int kind;
    public final String userId;

    public UserIdClickListener(String userId, int kind) {
        this.kind = kind;
        this.userId = userId;
    }

    @Override
    public void onClick(View v) {
        switch (kind) {
            case 0:
                String userId = this.userId;

                com.didi.drouter.router.Request.build("norritix://app/app/web")
                        .putExtra("url2", userId).start(null, null);
                break;
            default:
                userId = this.userId;

                // Throws on a null userId before the route is built.
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(userId, "$userId");
                com.didi.drouter.router.Request.build("norritix://app/app/personal_home")
                        .putExtra("user_id", userId).start(null, null);
        }
    }
}
