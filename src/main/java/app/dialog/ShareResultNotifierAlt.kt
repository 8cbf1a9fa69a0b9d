/*
 * Returns at once if the dialog is no longer added; otherwise sends share_result under "share" to
 * the parent manager and dismisses the dialog.
 */
package app.dialog

import android.os.Bundle

internal class ShareResultNotifierAlt(private val shareDialog: ShareDialog) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!shareDialog.isAdded) return
        shareDialog.also { dialog ->
            val result = Bundle().apply { putBoolean("share_result", success) }
            dialog.parentFragmentManager.setFragmentResult("share", result)
            dialog.dismissAllowingStateLoss()
        }
    }
}
