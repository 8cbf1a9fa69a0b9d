/*
 * Fills a MessageDialog with a fixed title, message and both button texts, and stores onConfirm as
 * cancelAction; no other action field is assigned.
 */
package app.dialog

import com.norritix.zp.R

internal class DialogWithButtons(private val onConfirm: () -> Unit) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.title = R.string.exit_auth_confirm_title
        dialog.message = R.string.exit_auth_confirm_content
        dialog.positiveText = R.string.iknow
        dialog.negativeText = R.string.i_dont_understand
        dialog.cancelAction = onConfirm
    }
}
