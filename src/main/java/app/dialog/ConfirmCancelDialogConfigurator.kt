/*
 * Sets up a MessageDialog as a non-cancelable confirmation with its own title and message and the
 * divider and convention views shown. Only the confirm button is visible, onConfirm is the primary
 * action and onCancel the tertiary one.
 */
package app.dialog

import androidx.core.view.isGone
import com.norritix.zp.R

class ConfirmCancelDialogConfigurator(
    private val onConfirm:()->Unit,
    private val onCancel:()->Unit
):(MessageDialog)->Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.cancel_customized_title)
        with(dialog.binding){
            divider.isGone = false
            convention.isGone = false
            dialog.setCancelable(false)
        }
        dialog.setMessageResId(R.string.cancel_customized_message)
        with(dialog.binding){
            confirmButton.isGone = false
            negativeButton.isGone = true
            positiveButton.isGone = true
        }
        dialog.primaryAction = onConfirm
        dialog.tertiaryAction = onCancel
    }
}
