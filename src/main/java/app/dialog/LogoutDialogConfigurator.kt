package app.dialog

import com.norritix.zp.R

/**
 * Fills the settings screen's log-out confirm dialog; onConfirm runs on the positive button.
 */
class LogoutDialogConfigurator(private val onConfirm: () -> Unit) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.settings_logout)
        dialog.setMessageResId(R.string.settings_logout_confirm)
        dialog.setCancelAction { onConfirm() }
    }
}
