package com.norritix.zp.utils.share

import com.tencent.tauth.IUiListener
import com.tencent.tauth.UiError

/** The QQ SDK's answer to a share: the callback hears true when it went through, false otherwise. */
class QqShareListener(private val callback: ((Boolean) -> Unit)?) : IUiListener {
    override fun onComplete(response: Any?) {
        callback?.invoke(true)
    }

    override fun onError(error: UiError?) {
        callback?.invoke(false)
    }

    override fun onCancel() {
        callback?.invoke(false)
    }
}
