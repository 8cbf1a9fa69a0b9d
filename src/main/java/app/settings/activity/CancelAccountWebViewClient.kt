/*
 * Links the cancel-account page's load lifecycle to the activity's progress bar and hint view.
 * Starting a load shows the bar and hides the hint, and finishing hides the bar. A load error
 * shows the default hint, and tapping it reloads the page. URLs that don't start with "http" are
 * not loaded in the WebView.
 */
package app.settings.activity

import android.graphics.Bitmap
import android.view.View
import android.webkit.WebView
import android.webkit.WebViewClient
import com.norritix.zp.ui.settings.account.CancelAccountConfirmActivity
import com.norritix.zp.view.HintView

class CancelAccountWebViewClient(private val activity: CancelAccountConfirmActivity) :
    WebViewClient() {

    /**
     * 页面加载结束
     * 隐藏进度条
     */
    override fun onPageFinished(view: WebView?, url: String?) {
        super.onPageFinished(view, url)
        activity.mBinding.progressBar.visibility = View.GONE
    }

    /**
     * 页面加载开始
     * 显示进度条
     * 隐藏错误界面
     */
    override fun onPageStarted(view: WebView?, url: String?, favicon: Bitmap?) {
        super.onPageStarted(view, url, favicon)
        activity.mBinding.progressBar.visibility = View.VISIBLE
        // Hiding the hint here clears a previous error view when a reload starts.
        activity.mBinding.hintView.visibility = View.GONE
    }

    /**
     * 处理错误
     */
    override fun onReceivedError(
        view: WebView?,
        errorCode: Int,
        description: String?,
        failingUrl: String?
    ) {
        super.onReceivedError(view, errorCode, description, failingUrl)
        (activity.mBinding.hintView as HintView).showDefaultHint(View.OnClickListener {
            // Reloading fires onPageStarted again, which hides this hint and shows the progress
            // bar.
            view?.reload()
        })
    }

    /**
     * 只让webView打开http/https链接
     */
    override fun shouldOverrideUrlLoading(view: WebView?, url: String?): Boolean {
        // Returning false lets the WebView load the URL itself. Any URL beginning with "http",
        // "https" included, loads in place, while other schemes and a null URL return true and are
        // not loaded.
        return if (url?.startsWith("http") == true || url?.startsWith("https") == true) {
            false
        } else {
            true
        }
    }

}
