package app.dialog

import com.norritix.zp.R

/**
 * The settings screen's confirm dialog for turning push notifications off. onConfirm is wired to
 * setCancelAction (the OK button), not to the primary button.
 */
class ConfirmDialogConfigurator(private val onConfirm:()->Unit):(MessageDialog)->Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.push_off_confirm)
        dialog.setMessageResId(R.string.push_off_confirm_hint)
        dialog.setCancelAction { onConfirm() }
    }
}
