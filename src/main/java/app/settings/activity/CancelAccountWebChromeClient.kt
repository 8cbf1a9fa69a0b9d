/*
 * Mirrors WebView load progress onto the cancel-account confirmation page's progress bar, and
 * supplies a blank 50×50 bitmap as the default video poster.
 */
package app.settings.activity

import android.graphics.Bitmap
import android.os.Build
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.widget.ProgressBar
import com.norritix.zp.ui.settings.account.CancelAccountConfirmActivity

class CancelAccountWebChromeClient(private val activity: CancelAccountConfirmActivity) :
    WebChromeClient() {

    override fun getDefaultVideoPoster(): Bitmap? {
        return try {
            // The blank transparent ARGB bitmap replaces the platform poster; if creating it
            // throws, the superclass poster is returned instead.
            Bitmap.createBitmap(50, 50, Bitmap.Config.ARGB_8888)
        } catch (e: Exception) {
            super.getDefaultVideoPoster()
        }
    }

    override fun onProgressChanged(view: WebView?, newProgress: Int) {
        super.onProgressChanged(view, newProgress)
        if (view != null) {
            // The animated setProgress overload exists only from API 24 (N); older versions set
            // the value directly without animation.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
                (activity.mBinding.progressBar as ProgressBar).setProgress(newProgress, true)
            } else {
                (activity.mBinding.progressBar as ProgressBar).progress = newProgress
            }
        }
    }

    override fun onReceivedTitle(view: WebView?, title: String?) {
        super.onReceivedTitle(view, title)
    }

}
