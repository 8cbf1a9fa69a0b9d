/*
 * Sets up a MessageDialog as a non-cancelable prompt with two buttons, all text taken from string
 * resources. The primary button runs confirmAction and the secondary button runs cancelAction.
 */
package app.dialog

import com.norritix.zp.R

class ConfirmDialogConfigurer(
    private val confirmAction: () -> Unit,
    private val cancelAction: () -> Unit,
) : (MessageDialog) -> Unit {

    override fun invoke(dialog: MessageDialog) {

        dialog.setCancelable(false)

        dialog.setTitleResId(R.string.text_generate_tips)

        dialog.setMessageResId(R.string.text_generate_message)

        dialog.setPrimaryButtonText(R.string.text_generate_cancel)
        dialog.primaryAction = confirmAction

        dialog.setSecondaryButtonText(R.string.text_generate_drafts)
        dialog.secondaryAction = cancelAction
    }

}
