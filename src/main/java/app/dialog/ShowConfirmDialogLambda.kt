/*
 * Configures a MessageDialog with the hint title, the retry message, and retry and cancel buttons.
 * The given callback is passed to setCancelAction, not to the primary button.
 */
package app.dialog

import com.norritix.zp.R

class ShowConfirmDialogLambda(private val callback: () -> Unit) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.apply {
            setTitleResId(R.string.hint)
            setMessageResId(R.string.retry_goods_detail_msg)
            setPrimaryButtonText(R.string.retry)
            setSecondaryButtonText(R.string.cancel)
            setCancelAction(callback)
        }
    }
}
