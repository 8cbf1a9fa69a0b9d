/*
 * Fills a MessageDialog with the hint title and delete_draft_confirm message, and stores the
 * supplied callback as cancelAction.
 */
package app.dialog

import com.norritix.zp.R

internal class ConfirmDeleteSheet(private val onConfirm: () -> Unit) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.title = R.string.hint
        dialog.message = R.string.delete_draft_confirm
        dialog.cancelAction = onConfirm
    }
}
