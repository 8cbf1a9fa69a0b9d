/*
 * Applied to a MessageDialog, fills in the daily sign-in save prompt, sets the save and give-up
 * labels, stores positiveAction as quaternaryAction and negativeAction as the cancel action.
 */
package app.dialog

import com.norritix.zp.R

class ConfirmDialogSetup2(
    private val positiveAction: () -> Unit,
    private val negativeAction: () -> Unit
) : (MessageDialog) -> Unit {

    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.save_daily_sign_in_title)
        dialog.setMessageResId(R.string.save_daily_sign_in_message)
        dialog.setPrimaryButtonText(R.string.save)
        dialog.quaternaryAction = positiveAction
        dialog.setSecondaryButtonText(R.string.give_up)
        dialog.setCancelAction(negativeAction)
    }
}
