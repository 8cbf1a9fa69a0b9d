/*
 * Long-press handler with two branches picked by kind. Kind 0 treats target as a
 * GoodsDetailAdapter2, gets the clipboard from its requireContext and copies its detail content
 * under the label "content". Any other kind treats target as an AboutActivity and copies its debug
 * info text under "debugInfo". Each branch shows the same toast whether or not a clipboard was
 * found, and returns true.
 */
package app.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.norritix.zp.ui.settings.AboutActivity;

import com.norritix.zp.databinding.ActivityAboutBinding;
import app.util2.ToastUtils;

public final class DebugInfoLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object target;

    public DebugInfoLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                // A target that does not match kind throws ClassCastException here, on the click
                // rather than at construction.
                final GoodsDetailAdapter2 adapter = (GoodsDetailAdapter2) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                ClipboardManager clipboard = androidx.core.content.ContextCompat.getSystemService(adapter.requireContext(), ClipboardManager.class);
                // A missing clipboard service skips only the copy; the toast below still shows.
                if (clipboard != null) {
                    ClipData clip = ClipData.newPlainText("content", adapter.detail.getContent());
                    clipboard.setPrimaryClip(clip);
                }
                adapter.requireContext();
                ToastUtils.show(2131886388);
                return true;
            default:
                final AboutActivity activity = (AboutActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ClipboardManager clipboard2 = androidx.core.content.ContextCompat.getSystemService(activity, ClipboardManager.class);
                if (clipboard2 != null) {
                    ActivityAboutBinding aboutBinding = activity.mBinding;
                    // mBinding must be initialised before the long press, or this throws before
                    // anything is copied.
                    if (aboutBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    ClipData clip = ClipData.newPlainText("debugInfo", aboutBinding.debugInfoText.getText());
                    clipboard2.setPrimaryClip(clip);
                }
                ToastUtils.show(2131886388);
                return true;
        }
    }
}
