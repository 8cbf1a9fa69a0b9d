/*
 * Reads the content of the activity's uid item view on a long click. It places that content on the
 * clipboard as plain text labelled "uid", then shows a toast.
 */
package app.settings.activity;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.view.View;

import result.ResultKt;
import com.norritix.zp.R;
import com.norritix.zp.ui.settings.account.AccountSecurityActivity;
import com.norritix.zp.ui.settings.view.AccountItemView;

/**
 * Copies the shown uid to the clipboard on a long click.
 */
public final class UidCopyLongClickListener implements View.OnLongClickListener {

    public final AccountSecurityActivity activity;

    public UidCopyLongClickListener(AccountSecurityActivity activity) {
        this.activity = activity;
    }

    @Override
    public final boolean onLongClick(View v) {
        AccountSecurityActivity activity = this.activity;
        // Null when the clipboard service is unavailable; copying is then skipped.
        ClipboardManager clipboardManager = androidx.core.content.ContextCompat.getSystemService(activity, ClipboardManager.class);
        if (clipboardManager != null) {
            ClipData clip = ClipData.newPlainText("uid", activity.mBinding.uid.getContent());
            clipboardManager.setPrimaryClip(clip);
        }
        // Shown even when no clipboard manager was found and nothing was copied.
        ResultKt.showToast(R.string.copy_successfully, activity);
        // Returning true marks the long click as handled.
        return true;
    }

}
