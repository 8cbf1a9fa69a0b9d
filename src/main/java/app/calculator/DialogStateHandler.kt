/*
 * Turns each BookUiModel emission into dialog actions: a loading indicator, then a one-time
 * success or error outcome for cancelling a booking.
 */
package app.calculator

import android.os.Bundle
import app.ext.showToast
import app.goods.ui.BookUiModel
import app.util2.ToastUtils
import com.norritix.zp.R

class DialogStateHandler(private val fragment: BookDialogFragment) : (BookUiModel?) -> Unit {
    override fun invoke(state: BookUiModel?) {
        if (state == null) {
            return
        }
        if (state.showProgress) {
            fragment.showLoading()
        }

        // 完成取消
        state.cancelBookSuccess?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let {
            fragment.hideLoading()
            ToastUtils.showToastRes(R.string.app_cancel_success)
            // Success tells the parent fragment manager under this key before the dialog closes
            // without a state-loss check.
            fragment.parentFragmentManager.setFragmentResult("cancel_receive_book", Bundle())
            fragment.dismissAllowingStateLoss()
        }
        // 取消错误
        state.cancelBookError?.takeIf { !it.hasBeenHandled }?.getContentIfNotHandled()?.let {
            fragment.hideLoading()
            fragment.showToast(it)
        }
    }

}
