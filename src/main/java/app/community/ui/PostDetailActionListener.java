/*
 * Click listener for PostDetailActivity whose action picks the behaviour. Action 0 opens a new
 * top-level comment input for logged-in users and login for everyone else, action 1 shows the post
 * action menu, and any other value reloads the post.
 */
package app.community.ui;

import android.view.View;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.ui.community.PostDetailActivity;

import app.dialog.MenuDialog;
import kotlin.jvm.internal.Intrinsics;

public final class PostDetailActionListener implements View.OnClickListener {
    public final int action; public final PostDetailActivity activity;
    public PostDetailActionListener(PostDetailActivity activity, int action) { this.action = action; this.activity = activity; }
    @Override public final void onClick(View v) {
        switch (action) {
            case 0 -> {
                PostDetailActivity activity = this.activity;
                int i = PostDetailActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                AccountEntity accountEntity = activity.getRequestUtils().getAccount();
                // Logged in means an account exists and its user id is non-null.
                if ((accountEntity != null ? accountEntity.getUserId() : null) == null) {
                    activity.gotoLogin();
                } else {
                    // A null reply target opens the input for a top-level comment rather than a
                    // reply.
                    activity.showCommentInput(null);
                }
            }
            case 1 -> {
				PostDetailActivity activity = this.activity;
                int i = PostDetailActivity.DEFAULT_CODE;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                String str = activity.authorId;
                AccountEntity accountEntity2 = activity.getRequestUtils().getAccount();
                // The post's authorId is compared with the current user id using null-safe
                // equality, so two null values also count as equal.
                if (Intrinsics.areEqual(str, accountEntity2 != null ? accountEntity2.getUserId() : null)) {
                    // The author gets a menu with only the seventh flag set; everyone else gets
                    // only the eighth flag, so owner and others see different menus.
                    MenuDialog.Factory.newInstance(null, false, false, false, false, false, true, false).show(activity.getSupportFragmentManager(), "CommonActionDialogFragment");
                } else {
                    MenuDialog.Factory.newInstance(null, false, false, false, false, false, false, true).show(activity.getSupportFragmentManager(), "CommonActionDialogFragment");
                }
            }
            default -> {
				PostDetailActivity activity = this.activity;
                Intrinsics.checkNotNullParameter(activity, "this$0");
                // Any action other than 0 and 1 reloads the post.
                activity.loadPost();
            }
        }
    }
}
