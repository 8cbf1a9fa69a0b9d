/*
 * Configures a MessageDialog as a delete confirmation, with delete and keep buttons.
 */
package app.dialog

import com.norritix.zp.R

/**
 * Dialog helper for the confirmation dialog.
 */
class ConfirmDialogSetup(private val callback: () -> Unit) : (MessageDialog) -> Unit {

    override operator fun invoke(dialog: MessageDialog) {
        dialog.apply {
            setTitleResId(R.string.dialog_title_confirm_action)
            setMessageResId(R.string.dialog_description_confirm_action)
            setPrimaryButtonText(R.string.action_delete)
            setSecondaryButtonText(R.string.dialog_action_keep)
            // Only the cancel action receives the callback; no primary-button handler is set here.
            setCancelAction(callback)
        }
    }

}
