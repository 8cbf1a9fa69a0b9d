/*
 * When the dialog is still added, posts the boolean share_result under the "share" key to its
 * parent fragment manager, then dismisses it allowing state loss.
 */
package app.dialog

import android.os.Bundle

internal class ShareResultNotifier(private val shareDialog: ShareDialog) : (Boolean) -> Unit {
    override fun invoke(success: Boolean) {
        if (!shareDialog.isAdded) return
        shareDialog.also { dialog ->
            val result = Bundle().apply { putBoolean("share_result", success) }
            dialog.parentFragmentManager.setFragmentResult("share", result)
            dialog.dismissAllowingStateLoss()
        }
    }
}
