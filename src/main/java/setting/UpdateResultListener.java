/*
 * Fragment result callback that acts on a result bundle's download and cancel flags, using the
 * UpdateSelfData and SettingActivity captured when it was built.
 */
package setting;

import android.os.Bundle;

import androidx.fragment.app.FragmentResultListener;

import app.auth.task.AppConstants;
import app.update.UpdateDialogFragment;

import com.norritix.zp.data.model.UpdateSelfData;
import com.norritix.zp.ui.settings.SettingActivity;

public final class UpdateResultListener implements FragmentResultListener {

    public final UpdateSelfData data;
    public final SettingActivity activity;

    public UpdateResultListener(UpdateSelfData data, SettingActivity activity) {
        this.data = data;
        this.activity = activity;
    }

    @Override
    public final void onFragmentResult(String s, Bundle result) {
        UpdateSelfData data = this.data;
        SettingActivity settingActivity = this.activity;

        // A missing key reads as false. When download is set, the captured data goes under
        // "response" as the arguments of a new UpdateDialogFragment, and both are handed to
        // SettingActivity.download.
        if (result.getBoolean("download")) {
            Bundle arguments = new Bundle();
            arguments.putParcelable("response", data);
            UpdateDialogFragment dialog = new UpdateDialogFragment();
            dialog.setArguments(arguments);
            settingActivity.download(data, dialog);
        }

        // This is checked separately from download, so a bundle with both flags does both. The
        // request key s is never read.
        if (result.getBoolean("cancel")) {
            AppConstants.INSTANCE.setUpdateStatus(4);
        }
    }
}
