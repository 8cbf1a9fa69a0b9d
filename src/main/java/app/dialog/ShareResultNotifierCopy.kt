/*
 * Checks that the dialog is still added, then posts the boolean outcome as share_result under
 * "share" and dismisses with dismissAllowingStateLoss.
 */
package app.dialog

import android.os.Bundle

internal class ShareResultNotifierCopy(private val shareDialog: ShareDialog) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!shareDialog.isAdded) return
        shareDialog.also { dialog ->
            val result = Bundle().apply { putBoolean("share_result", success) }
            dialog.parentFragmentManager.setFragmentResult("share", result)
            dialog.dismissAllowingStateLoss()
        }
    }
}
