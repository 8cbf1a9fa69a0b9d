/*
 * Configures a MessageDialog as the account logout prompt: it sets the title and message, shows
 * the divider, and runs the given action on cancel.
 */
package app.dialog

import android.view.View
import com.norritix.zp.R

internal class DialogDividerLambda(
    private val action: () -> Unit,
) : (MessageDialog) -> Unit {
    override fun invoke(messageDialog: MessageDialog) {
        messageDialog.setTitleResId(R.string.account_logoutDialog_title)
        messageDialog.binding.divider.visibility = View.VISIBLE
        messageDialog.setMessageResId(R.string.account_logoutDialog_message)
        messageDialog.setCancelAction(action)
    }
}
