/*
 * Long-press handler that copies a string chosen by kind. Kind 0 passes a GoodsDetailAdapter's
 * detail description, labelled "content", to its copyToClipboard. Any other kind copies a
 * CustomerServiceActivity's feedback id, labelled "feedbackId", and shows a toast. Both branches
 * return true.
 */
package app.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.norritix.zp.ui.settings.service.CustomerServiceActivity;

import app.util2.ToastUtils;

public final class FeedbackIdLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object target;

    public FeedbackIdLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                final GoodsDetailAdapter adapter = (GoodsDetailAdapter) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.copyToClipboard("content", adapter.detail.getDescription());
                return true;
            default:
                final CustomerServiceActivity activity = (CustomerServiceActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ClipboardManager clipboard = androidx.core.content.ContextCompat.getSystemService(activity, ClipboardManager.class);
                // When no clipboard service is returned the copy is skipped, but the toast is
                // still shown.
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("feedbackId", activity.getFeedbackId());
                    clipboard.setPrimaryClip(clip);
                }
                ToastUtils.show(2131886388);
                return true;
        }
    }
}
