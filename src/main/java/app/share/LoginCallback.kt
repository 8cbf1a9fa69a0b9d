package app.share

import app.util2.ToastUtils

import com.norritix.zp.R

import app.callback.b_2
import app.callback.d_2

/**
 * Every outcome calls the optional callback before the toast: true on completion, false on cancel
 * or error.
 */
class LoginCallback(private val callback: ((Boolean) -> Unit)?) : b_2 {
    override fun onComplete(p0: Any) {
        callback?.invoke(true)
        ToastUtils.showToastRes(R.string.share_success_msg)
    }

    override fun onCancel() {
        callback?.invoke(false)
        ToastUtils.showToastRes(R.string.share_cancel_msg)
    }

    override fun a(errorInfo: d_2?) {
        callback?.invoke(false)
        ToastUtils.showToastRes(R.string.share_error_msg)
    }
}
