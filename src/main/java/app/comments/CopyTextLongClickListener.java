package app.comments;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.View;
import android.widget.TextView;

import com.norritix.zp.R;

import compat.ContextServices;

import result.ResultKt;

import items.MapBuilder;

/**
 * A long press copies the comment text to the clipboard and confirms with a toast.
 */
public final class CopyTextLongClickListener implements View.OnLongClickListener {
    public final MapBuilder binding;
    public final String commentText;

    public CopyTextLongClickListener(MapBuilder binding, String commentText) {
        this.binding = binding;
        this.commentText = commentText;
    }

    @Override // android.view.View.OnLongClickListener
    public final boolean onLongClick(View view) {
        MapBuilder mapBuilder = this.binding;
        String str = this.commentText;
        // binding.root must be a TextView, or this cast throws.
        Context context = ((TextView) mapBuilder.root).getContext();
        ClipboardManager clipboardManager = ContextServices.getSystemService(context, ClipboardManager.class);
        // Without a clipboard service the copy is skipped, but the toast still shows.
        if (clipboardManager != null) {
            clipboardManager.setPrimaryClip(ClipData.newPlainText("commentText", str));
        }
        Context context2 = ((TextView) mapBuilder.root).getContext();
        ResultKt.showToast(R.string.text_copy_success, context2);
        // Returning true consumes the long press, so no ordinary click follows it.
        return true;
    }
}
