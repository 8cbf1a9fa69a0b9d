/*
 * Copies a fixed comment text to the system clipboard when the bound reply item is long-pressed,
 * then shows a copy-success toast. The binding only supplies the Context for both steps.
 */
package app.comments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norritix.zp.R;

import compat.ContextServices;

import result.ResultKt;

import com.norritix.zp.databinding.ItemReplyBinding;

public final class CopyTextLongClickListener implements View.OnLongClickListener {
    public final ItemReplyBinding binding;
    public final String commentText;

    public CopyTextLongClickListener(ItemReplyBinding binding, String commentText) {
        this.binding = binding;
        this.commentText = commentText;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        ItemReplyBinding mapBuilder = this.binding;
        String str = this.commentText;
        Context context = mapBuilder.getRoot().getContext();
        ClipboardManager clipboardManager = ContextServices.getSystemService(context, ClipboardManager.class);
        // When no clipboard service is available the copy is skipped, but the success toast below
        // is still shown.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("commentText", str));
        }
        Context context2 = mapBuilder.getRoot().getContext();
        ResultKt.showToast(R.string.text_copy_success, context2);
        // Returning true marks the long press as handled by this listener.
        return true;
    }
}
