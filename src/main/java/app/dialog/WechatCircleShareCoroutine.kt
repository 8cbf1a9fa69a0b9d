/*
 * Shares the sign-in card to the WeChat Circle channel. The fragment's view is first written to a
 * cache file on the IO dispatcher. An empty path or a missing WeChat install ends the flow with a
 * toast. On success an analytics event is recorded with the wechat_circle label, and the dialog
 * closes via notifyShareSucceeded.
 */
package app.dialog

import app.context.AppContextHolder
import app.ext.toast
import app.share.ShareChannel
import app.util2.ToastUtils
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.utils.share.ShareImage
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

internal class WechatCircleShareCoroutine(
    private val fragment: ShareDailySignInDialogFragment,
) {
    suspend operator fun invoke() {
        // Saving runs off the main thread; the checks that follow run back on the calling
        // dispatcher.
        val share = withContext(Dispatchers.IO) { fragment.SaveQRCodeSuspend() }
        if (share.isEmpty()) {
            fragment.toast("生成图片失败~")
            return
        }
        // The check is for WeChat being installed; without it, the shareToApp call is never
        // reached.
        if (!fragment.mShareUtils.isWxInstalled()) {
            ToastUtils.showToastRes(R.string.share_wechat_tip)
            return
        }
        fragment.mShareUtils.shareToApp(
            ShareChannel.WECHAT_CIRCLE,
            fragment.requireActivity(),
            null,
            ShareImage(null, share)
        ) {
            // The callback flag reports the share result; false only shows a failure toast and
            // leaves the dialog open.
            if (it) {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "tree_sign_share", "wechat_circle")
                ShareDailySignInDialogFragment.notifyShareSucceeded(fragment)
            } else fragment.toast("分享失败~")
        }
    }
}
