/*
 * Sets a MessageDialog's title and message to fixed notification-channel strings and stores the
 * given callback as cancelAction, leaving the button texts untouched.
 */
package app.dialog

import com.norritix.zp.R

internal class ConfirmSheet(private val onConfirm: () -> Unit) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.title = R.string.do_you_want_change_notification_channel_title
        dialog.message = R.string.do_you_want_change_notification_channel_des
        dialog.cancelAction = onConfirm
    }
}
