/*
 * Handles the result of a comment action menu on the post detail screen. Without an account that
 * has a user id, it only sends the user to login. Otherwise it reads the chosen MenuItem and an
 * optional Comment from the result bundle and maps the item's type through
 * PostDetailActivity.menuCase. Case 1 opens the comment input, case 2 deletes the comment or
 * confirms deletion of the post, and case 3 opens a report dialog for the comment or the post. Any
 * other case, including a missing menu item, does nothing.
 */
package app.community.ui;

import android.app.Dialog;
import android.os.Bundle;

import com.norritix.zp.data.database.entity.AccountEntity;
import com.norritix.zp.data.model.Comment;
import com.norritix.zp.dialog.common.MenuItem;
import com.norritix.zp.dialog.common.ReportDialogFragment;
import com.norritix.zp.ui.community.PostDetailActivity;

import app.dialog.ConfirmAction;
import app.dialog.MenuAction;
import app.dialog.MessageDialog;
import kotlin.jvm.internal.Intrinsics;
import kotlin.Unit;

public final class CommentMenuResultListener implements androidx.fragment.app.FragmentResultListener {
    public final PostDetailActivity activity;
    public final String postId;
    public CommentMenuResultListener(PostDetailActivity activity, String postId) { this.activity = activity; this.postId = postId; }
    @Override public final void onFragmentResult(String requestKey, Bundle bundle) {
        PostDetailActivity activity = this.activity;
        String str = this.postId;
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(str, "$postId");
        Intrinsics.checkNotNullParameter(requestKey, "<anonymous parameter 0>");
        Intrinsics.checkNotNullParameter(bundle, "result");
        AccountEntity accountEntity = activity.getRequestUtils().getAccount();
        // unit stays null until a comment-targeted action runs, so a null unit afterwards means
        // the bundle carried no comment and the post becomes the target.
        Unit unit = null;
        if ((accountEntity != null ? accountEntity.getUserId() : null) == null) {
            activity.gotoLogin();
        } else {
            final Comment commentOrNull = (Comment) bundle.getParcelable("object");
            MenuItem menuItem = (MenuItem) bundle.getParcelable("menu_item");
            MenuAction type = menuItem != null ? menuItem.getType() : null;
            // -1 marks a missing menu item or type, so none of the branches below match.
            int index = type == null ? -1 : PostDetailActivity.menuCase(type);
            if (index == 1) {
                activity.showCommentInput(commentOrNull);
            } else if (index == 2) {
                if (commentOrNull != null) {
                    activity.getCommentViewModel().deleteComment(commentOrNull);
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
                    DeletePostAction deletePostAction = new DeletePostAction(activity, str);
                    MessageDialog dialog = new MessageDialog(activity);
                    // The confirmation wraps a DeletePostAction for postId and is applied to the
                    // dialog before show().
                    new ConfirmAction(deletePostAction).invoke(dialog);
                    dialog.show();
                }
            } else if (index == 3) {
                if (commentOrNull != null) {
					int i3 = ReportDialogFragment.DEFAULT_REASON;
                    // Report kind 1 targets the comment id; kind 3 below reports the post by
                    // postId.
                    ReportDialogFragment.Companion.newInstance(1, commentOrNull.getCommentId()).show(activity.getSupportFragmentManager(), "ReportDialogFragment");
                    unit = Unit.INSTANCE;
                }
                if (unit == null) {
					int i3 = ReportDialogFragment.DEFAULT_REASON;
                    ReportDialogFragment.Companion.newInstance(3, str).show(activity.getSupportFragmentManager(), "ReportDialogFragment");
                }
            }
        }
    }
}
