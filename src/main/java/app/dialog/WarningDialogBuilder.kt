/*
 * Fills a MessageDialog as a warning, with a fixed warning heading and a delete-labelled secondary
 * button. The title argument becomes the message body.
 */
package app.dialog

import com.norritix.zp.R

/**
 * 警告对话框构建器。
 *
 * @param positive 正向操作。
 * @param negative 负向操作。
 */
class WarningDialogBuilder(
    private val title: String,
    private val positive: () -> Unit,
    private val negative: () -> Unit
) : (MessageDialog) -> Unit {
    override fun invoke(messageDialog: MessageDialog) {
        messageDialog.setTitleResId(R.string.warning)
        messageDialog.setMessageText(title)

        // positive is stored as the dialog's quaternaryAction, and negative becomes its cancel
        // action.
        messageDialog.quaternaryAction = positive
        messageDialog.setSecondaryButtonText(R.string.delete)
        messageDialog.setCancelAction(negative)
    }
}
