package app.dialog

import com.norritix.zp.R

/**
 * onConfirm is wired to setCancelAction, not to the primary button.
 */
class ConfirmDialogConfigurator(private val onConfirm:()->Unit):(MessageDialog)->Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.confirm_donate)
        dialog.setMessageResId(R.string.confirm_donate_hint)
        dialog.setPrimaryButtonText(R.string.fill)
        dialog.setSecondaryButtonText(R.string.manual_fill)
        dialog.setCancelAction { onConfirm() }
    }
}
