/*
 * Copies a comment's text to the system clipboard on long press and shows a confirmation toast. It
 * returns true so the long press counts as consumed.
 */
package order;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;

import androidx.core.content.ContextCompat;

import com.norritix.zp.R;
import com.norritix.zp.view.CommentView;
import kotlin.jvm.internal.Intrinsics;
import app.util2.ToastUtils;

public final class CommentLongClickListener implements View.OnLongClickListener {

    public final CommentView commentView;
    public final String commentText;

    public CommentLongClickListener(CommentView commentView, String str) {
        this.commentView = commentView;
        this.commentText = str;
    }

    @Override
    public final boolean onLongClick(View view) {
        View commentView = this.commentView;
        Intrinsics.checkNotNullParameter(commentView, "this$0");
        String commentText = this.commentText;
        Intrinsics.checkNotNullParameter(commentText, "$commentText");
        Context context = commentView.getContext();
        Intrinsics.checkNotNullExpressionValue(context, "getContext(...)");
        // The clipboard service can come back null. In that case nothing is copied, but the toast
        // below is still shown.
        ClipboardManager clipboardManager = ContextCompat.getSystemService(context, ClipboardManager.class);
        if (clipboardManager != null) {
            // "commentText" is only the clip's label; the copied content is the string stored at
            // construction.
            clipboardManager.setPrimaryClip(ClipData.newPlainText("commentText", commentText));
        }
        ToastUtils.showToastRes(R.string.chat_msg_copy_done_accessibility_text);
        return true;
    }
}
