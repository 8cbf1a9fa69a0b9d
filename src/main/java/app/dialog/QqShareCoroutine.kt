/*
 * Shares the sign-in card to QQ. The fragment's whole view is saved to a cache file off the main
 * thread. The flow stops with a toast if the returned path is empty or QQ sharing is unsupported.
 * A successful share is logged as an analytics event and closes the dialog through the fragment
 * result.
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

internal class QqShareCoroutine(
    private val fragment: ShareDailySignInDialogFragment,
) {
    suspend operator fun invoke() {
        // Writing the file runs on the IO dispatcher; execution resumes on the caller's dispatcher
        // for the checks and the share call.
        val share = withContext(Dispatchers.IO) {
            fragment.SaveQRCodeSuspend()
        }
        // An empty path is treated as a failed save.
        if (share.isEmpty()) {
            fragment.toast("生成图片失败~")
            return
        }
        if (!fragment.mShareUtils.isSupportShareToQQ()) {
            ToastUtils.showToastRes(R.string.share_qq_tip)
            return
        }
        fragment.mShareUtils.shareToApp(ShareChannel.QQ, fragment.requireActivity(), null, ShareImage(null, share)) {
            if (it) {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "tree_sign_share", "qq")
                ShareDailySignInDialogFragment.notifyShareSucceeded(fragment)
            } else fragment.toast("分享失败~")
        }
    }
}
