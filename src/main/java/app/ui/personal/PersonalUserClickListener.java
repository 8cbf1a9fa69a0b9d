/*
 * Handles two clicks on the personal home screen for one user. Kind 0 previews the user's avatar.
 * Any other kind logs an analytics event and then opens the friend list route with type 1. For a
 * private user, the list opens only when the viewed user id matches the logged-in account;
 * otherwise a toast is shown and nothing opens.
 */
package app.ui.personal;

import android.content.Context;
import android.view.View;

import app.util2.PreviewHelper;
import app.util2.ToastUtils;

import com.didi.drouter.router.Request;
import com.umeng.analytics.MobclickAgent;
import com.norritix.zp.R;
import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.User;
import com.norritix.zp.ui.personal.PersonalHomeActivity;

import app.context.AppContextHolder;

import kotlin.jvm.internal.Intrinsics;

import text.StringUtils;

public final class PersonalUserClickListener implements View.OnClickListener {

    // Selects which of the click actions below this listener runs.
    public final int kind;

    public final User user;
    public final PersonalHomeActivity activity;

    public PersonalUserClickListener(User user, PersonalHomeActivity personalHomeActivity, int i) {
        this.kind = i;
        this.user = user;
        this.activity = personalHomeActivity;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.kind) {
            case 0:
                {
                    User user = this.user;
                    PersonalHomeActivity personalHomeActivity = this.activity;
                    String avatar = user.getAvatar();
                    // A blank avatar previews a fixed default image instead, so the preview always
                    // gets a URL.
                    PreviewHelper.previewImage(personalHomeActivity, StringUtils.isBlank(avatar) ? "https://cdn.example/static/ic_default_avatar.webp" : avatar);
                    return;
                }
            default:
                {
                    User user2 = this.user;
                    PersonalHomeActivity personalHomeActivity = this.activity;
                    // Throws before logging or navigating if the application context is unset.
                    Context context = AppContextHolder.applicationContext;
                    if (context == null) {
                        Intrinsics.throwUninitializedPropertyAccessException("applicationContext");
                        throw null;
                    }
                    MobclickAgent.onEvent(context, "personal_home_focus");
                    // Only isPrivate equal to 1 triggers the owner check; any other value opens
                    // the list directly. Example: on a private profile, viewing user b while
                    // logged in as a shows the toast.
                    if (user2.isPrivate() == 1) {
                        String userId = personalHomeActivity.getUserId();
                        AccountEntity account = personalHomeActivity.getRequestUtils().getAccount();
                        // With no account the compared id is null, so the check passes only when
                        // the viewed id is also null.
                        if (!Intrinsics.areEqual(userId, account != null ? account.getUserId() : null)) {
                            ToastUtils.showToastRes(R.string.text_non_friend_view);
                            return;
                        }
                    }
                    Request request = Request.build("norritix://app/app/friend_list");
                    String targetUserId = personalHomeActivity.getUserId();
                    // A null viewed user id is sent as an empty string.
                    request.putExtra("user_id", targetUserId == null ? "" : targetUserId)
                            .putExtra("type", 1).start(null, null);
                    return;
                }
        }
    }
}
