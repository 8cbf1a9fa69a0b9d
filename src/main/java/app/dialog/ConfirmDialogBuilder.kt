/*
 * Fills a MessageDialog as a confirmation prompt, with a fixed reminder title, the given message
 * and a confirm-labelled secondary button. It can be passed wherever a (MessageDialog) -> Unit is
 * expected.
 */
package app.dialog

import com.norritix.zp.R

/**
 * 确认对话框构建器。
 *
 * @param positive 正向操作。
 * @param negative 负向操作。
 */
class ConfirmDialogBuilder(
    private val message: String,
    private val positive: () -> Unit,
    private val negative: () -> Unit
) : (MessageDialog) -> Unit {
    override fun invoke(messageDialog: MessageDialog) {
        messageDialog.setTitleResId(R.string.reminder)
        messageDialog.setMessageText(message)

        // positive is stored as the dialog's quaternaryAction, and negative becomes its cancel
        // action.
        messageDialog.quaternaryAction = positive
        messageDialog.setSecondaryButtonText(R.string.confirm)
        messageDialog.setCancelAction(negative)
    }
}
