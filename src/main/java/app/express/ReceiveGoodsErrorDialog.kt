/*
 * Sets up a MessageDialog for a failed goods receipt, showing the given message under the
 * confirm-receipt title, with cancel as the primary button and retry as the secondary one.
 */
package app.express

import app.dialog.MessageDialog
import com.norritix.zp.R
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.ui.flow.ReservationExpressActivity

class ReceiveGoodsErrorDialog(
    private val message: String,
    private val activity: ReservationExpressActivity,
    private val data: ReceiveGoodsData
) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) = dialog.run {
        setTitleResId(R.string.confirm_receipt_title)
        setMessageText(this@ReceiveGoodsErrorDialog.message)
        setPrimaryButtonText(R.string.cancel)
        setSecondaryButtonText(R.string.retry)
        // cancelAction submits the same data again through RetryReceiveGoodsAction.
        cancelAction = RetryReceiveGoodsAction(activity, data)
    }
}
