/*
 * Maps the three outcomes of a Tencent IUiListener to a Boolean callback, true only on completion,
 * then shows a matching share result toast.
 */
package app.share

import app.util2.ToastUtils

import com.norritix.zp.R

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

class LoginCallback(private val callback: ((Boolean) -> Unit)?) : IUiListener {
    /**
     * The completion payload is ignored.
     */
    override fun onComplete(p0: Any) {
        callback?.invoke(true)
        ToastUtils.showToastRes(R.string.share_success_msg)
    }

    override fun onCancel() {
        callback?.invoke(false)
        ToastUtils.showToastRes(R.string.share_cancel_msg)
    }

    override fun onError(errorInfo: UiError?) {
        callback?.invoke(false)
        ToastUtils.showToastRes(R.string.share_error_msg)
    }
}
