/*
 * Long-press handler that copies text to the clipboard for one of two hosts, picked by kind. Kind
 * 0 treats target as a GoodsDetailAdapter and hands its detail content to copyToClipboard. Any
 * other kind treats target as an AboutActivity, copies the text of its logo text view under the
 * label "beian", and shows a toast. Both branches return true, so the long press is consumed.
 */
package app.ui.adapter;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import com.norritix.zp.ui.settings.AboutActivity;

import com.norritix.zp.databinding.ActivityAboutBinding;
import app.util2.ToastUtils;

public final class AboutLongClickListener implements View.OnLongClickListener {

    public final int kind;
    public final Object target;

    public AboutLongClickListener(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public boolean onLongClick(View v) {
        switch (kind) {
            case 0:
                // The cast throws ClassCastException on the first long press if target does not
                // match the kind given to the constructor.
                final GoodsDetailAdapter adapter = (GoodsDetailAdapter) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(adapter, "this$0");
                adapter.copyToClipboard("content", adapter.detail.getContent());
                return true;
            default:
                final AboutActivity activity = (AboutActivity) target;
                kotlin.jvm.internal.Intrinsics.checkNotNullParameter(activity, "this$0");
                ClipboardManager clipboard = androidx.core.content.ContextCompat.getSystemService(activity, ClipboardManager.class);
                // With no clipboard service, the copy is skipped but the toast below still shows.
                if (clipboard != null) {
                    ActivityAboutBinding aboutBinding = activity.mBinding;
                    // mBinding must be set before any long press; otherwise this throws rather
                    // than copying.
                    if (aboutBinding == null) {
                        kotlin.jvm.internal.Intrinsics.throwUninitializedPropertyAccessException("mBinding");
                        throw null;
                    }
                    ClipData clip = ClipData.newPlainText("beian", aboutBinding.appLogoText.getText());
                    clipboard.setPrimaryClip(clip);
                }
                ToastUtils.show(2131886388);
                return true;
        }
    }
}
