/*
 * Takes one download state code and applies it to the update dialog. -1001 shows a toast and
 * offers a retry that calls activity.download again. -1000 shows a toast and closes the dialog.
 * Any other value is treated as progress, and at 100 the hint is relabelled and the dialog
 * dismissed.
 */
package com.norritix.zp.ui.settings

import com.norritix.zp.R
import com.norritix.zp.data.model.UpdateSelfData
import app.ext.toastRes
import app.ext.toast as toastText
import app.update.UpdateDialogFragment
import app.update.hint

internal suspend fun SettingActivity.downloadUpdateCoroutine(
    state: Int,
    activity: SettingActivity,
    dialog: UpdateDialogFragment,
    updateData: UpdateSelfData
) {
    when (state) {
        // network error: offer a retry
        -1001 -> {
            toastText(activity, "网络开小差了~")
            // Dialog calls run only while the fragment is attached and its state is not yet saved,
            // because dismissing a DialogFragment after state is saved throws.
            if (dialog.isAdded && !dialog.isStateSaved) {
                dialog.showRetry { activity.download(updateData, dialog) }
            }
        }

        // download failed
        -1000 -> {
            toastRes(R.string.download_failed_low_storage, activity)
            if (dialog.isAdded && !dialog.isStateSaved) {
                dialog.dismiss()
            }
        }

        // progress in percent
        else -> {
            if (dialog.isAdded && !dialog.isStateSaved) {
                dialog.updateProgress(state)
                // Only exactly 100 finishes the dialog; a value such as 99 only moves the progress
                // bar.
                if (state == 100) {
                    dialog.binding!!.hint.setText(dialog.getString(R.string.install))
                    dialog.dismiss()
                }
            }
        }
    }
}
