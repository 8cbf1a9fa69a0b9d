/*
 * Reacts to the state of an offline book pickup order for a BookOrderDialog. It shows loading
 * while progress is set. On a handled success it reports receive_result 1 under
 * "offline_receive_book" to the parent fragment manager and dismisses the dialog. On an error it
 * shows the message.
 */
package app.calculator

import android.os.Bundle
import app.ext.showMessage
import app.goods.ui.BookUiModel

/**
 * 处理线下领取图书的下单结果
 */
internal class OfflineReceiveHandler(private val fragment: BookOrderDialog) : (BookUiModel?) -> Unit {
    override fun invoke(model: BookUiModel?) {
        model?.apply {
            if (showProgress) fragment.showLoading()
            if (createBookOrderSuccess != null && !createBookOrderSuccess.hasBeenHandled &&
                createBookOrderSuccess.getContentIfNotHandled() != null
            ) {
                fragment.hideLoading()
                val bundle = Bundle()
                bundle.putInt("receive_result", 1)
                fragment.parentFragmentManager.setFragmentResult("offline_receive_book", bundle)
                // State loss is allowed so the dismiss does not fail if state was already saved.
                fragment.dismissAllowingStateLoss()
            }
            if (createBoolOrderError != null && !createBoolOrderError.hasBeenHandled) {
                createBoolOrderError.getContentIfNotHandled()?.let { msg ->
                    fragment.hideLoading()
                    fragment.showMessage(msg)
                }
            }
        }
    }
}
