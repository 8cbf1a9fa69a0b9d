/*
 * Configures a MessageDialog with the hint title, the options message, and OK and cancel buttons.
 * The GoodsDetailRetryAction is handed to setCancelAction rather than bound to the OK button.
 */
package app.dialog

import app.goods.ui.GoodsDetailRetryAction
import com.norritix.zp.R

class ShowOptionsDialogLambda(private val callback: GoodsDetailRetryAction) : (MessageDialog) -> Unit {
    override fun invoke(dialog: MessageDialog) {
        dialog.apply {
            setTitleResId(R.string.hint)
            setMessageResId(R.string.retry_goods_detail_options_msg)
            setPrimaryButtonText(R.string.ok)
            setSecondaryButtonText(R.string.cancel)
            setCancelAction(callback)
        }
    }
}
