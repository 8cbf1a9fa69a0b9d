/*
 * Shares the sign-in card to WeChat chat. The fragment's view is saved to the cache on the IO
 * dispatcher. Sharing is skipped with a toast when the path is empty or WeChat is not installed. A
 * successful share is logged with the wechat label and dismisses the dialog through
 * notifyShareSucceeded.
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

internal class WechatShareCoroutine(
    private val fragment: ShareDailySignInDialogFragment,
) {
    suspend operator fun invoke() {
        // File writing runs on the IO dispatcher before the UI-side checks.
        val share = withContext(Dispatchers.IO) {
            fragment.SaveQRCodeSuspend()
        }
        if (share.isEmpty()) {
            fragment.toast("生成图片失败~")
            return
        }
        // Runs only after the save succeeded, so a missing WeChat install is reported only when
        // there is an image to share.
        if (!fragment.mShareUtils.isWxInstalled()) {
            ToastUtils.showToastRes(R.string.share_wechat_tip)
            return
        }
        fragment.mShareUtils.shareToApp(ShareChannel.WECHAT, fragment.requireActivity(), null, ShareImage(null, share)) {
            // A false result keeps the dialog open and shows only a failure toast.
            if (it) {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "tree_sign_share", "wechat")
                ShareDailySignInDialogFragment.notifyShareSucceeded(fragment)
            } else fragment.toast("分享失败~")
        }
    }
}
