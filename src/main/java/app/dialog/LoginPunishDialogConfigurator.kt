/*
 * Fills a MessageDialog on the login screen with a punishment notice. The left-aligned message
 * lists the phone, the nickname and the formatted start and end times, and the primary and
 * secondary buttons get their labels. The router goes straight to setCancelAction.
 */
package app.dialog

import text.TimeFormats
import android.view.Gravity
import com.norritix.zp.R
import com.norritix.zp.data.model.LoginPunish
import com.norritix.zp.ui.login.LoginActivity
import com.norritix.zp.ui.login.LoginPunishRouter

class LoginPunishDialogConfigurator(
    private val activity: LoginActivity,
    private val punish: LoginPunish,
    private val onConfirm: LoginPunishRouter
):(MessageDialog)->Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.binding.message.setGravity(Gravity.START)
        dialog.setTitleResId(R.string.login_punish_title)
        val message = activity.getString(R.string.login_punish_message, punish.phone, punish.nickname,
            TimeFormats.dateTime(punish.punishStart), TimeFormats.dateTime(punish.punishEnd))
        dialog.setMessageText(message)
        dialog.setPrimaryButtonText(R.string.login_punish_primary)
        // Status 1 picks its own secondary label; any other status shows the register label.
        val secondaryText = if(punish.punishStatus == 1) R.string.login_punish_secondary1 else R.string.register
        dialog.setSecondaryButtonText(secondaryText)
        dialog.setCancelAction(onConfirm)
    }
}
