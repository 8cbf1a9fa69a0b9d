/*
 * Fills a MessageDialog with the post-message title and the confirm hint and makes onConfirm its
 * btnPositive hook.
 */
package app.dialog

import com.norritix.zp.R

class ConfirmAction(
    private val onConfirm: () -> Unit
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.setTitleResId(R.string.dialog_post_message)
        dialog.setMessageResId(R.string.dialog_confirm_message_hint)
        dialog.setCancelAction(onConfirm)
    }
}
