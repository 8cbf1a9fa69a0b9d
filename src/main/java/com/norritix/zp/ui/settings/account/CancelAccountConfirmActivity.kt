/*
 * Shows the account-cancellation confirmation screen: a notice page in a WebView, a text whose
 * tail links to the agreement page, a checkbox and a confirm button. Confirming with the box
 * checked opens a dialog set up with doCancelAccount, which passes the reason from the launching
 * intent to CancelAccountViewModel. The activity observes uiState and turns its progress flag and
 * one-shot success or error events into a loading indicator and toasts. On success it also routes
 * to the login screen and finishes.
 */
package com.norritix.zp.ui.settings.account

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableString
import android.text.method.LinkMovementMethod
import android.view.View
import android.webkit.WebSettings
import androidx.activity.viewModels
import androidx.lifecycle.Observer
import app.auth.task.AppConstants
import app.settings.activity.CancelAccountConfirmBaseActivity
import app.settings.activity.CancelAccountWebChromeClient
import app.settings.activity.CancelAccountWebViewClient
import app.util2.ToastUtils
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import dialog.ConfirmDialogSetup
import app.dialog.MessageDialog
import app.ext.toast
import order.LinkClickableSpan
import com.norritix.zp.databinding.ActivityCancelAccountConfirmBinding

@Router(host = "app", path = "/app/cancel_account_next", scheme = "norritix")
class CancelAccountConfirmActivity : CancelAccountConfirmBaseActivity(), View.OnClickListener {

    private val viewModel: CancelAccountViewModel by viewModels()

    /**
     * Read once, on first use, from the launching intent; a missing extra becomes an empty string,
     * which is passed on unchanged as the cancellation reason.
     */
    private val reason by lazy {
        intent.getStringExtra("cancel_account_reason") ?: ""
    }

    lateinit var mBinding: ActivityCancelAccountConfirmBinding

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCancelAccountConfirmBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.tips)
        val content = getString(R.string.cancel_account_confirm)
        val spannable = SpannableString(content)
        // The text from "《" to the end opens the agreement page
        val startIndex = content.indexOf("《")
        val endIndex = content.length
        // Tapping the span routes to the plain web page with the agreement URL as its extra.
        spannable.setSpan(LinkClickableSpan(null) {
            Request.build("norritix://app/app/plain_web")
                .putExtra("url2", AppConstants.cancelAccountAgreementUrl)
                .start(null, null)
        }, startIndex, endIndex, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        // Without LinkMovementMethod the TextView does not pass taps to the clickable span.
        mBinding.content.movementMethod = LinkMovementMethod.getInstance()
        mBinding.content.text = spannable
        mBinding.confirm.setOnClickListener(this)

        viewModel.uiState.observe(this, Observer {
            it ?: return@Observer
            // A false flag does not hide the loader; only the success and error branches below
            // dismiss it.
            if (it.showProgress) {
                showLoading()
            }
            val cancelSuccess = it.cancelAccountSuccess
            // Success is acted on only when the event is not marked handled and getIfNotHandled
            // returns a value, so a success already acted on is not replayed when the observer
            // gets the state again.
            if (cancelSuccess != null && !cancelSuccess.hasBeenHandled && cancelSuccess.getIfNotHandled() != null) {
                dismissLoading()
                ToastUtils.showToast(R.string.cancel_account_success)
                // The login route gets login_mode 1, and finish then removes this screen.
                Request.build("norritix://app/app/login").putExtra("login_mode", 1).start(null, null)
                finish()
            }
            val cancelError = it.cancelAccountError
            if (cancelError != null && !cancelError.hasBeenHandled) {
                val message = cancelError.getIfNotHandled()
                if (message != null) {
                    dismissLoading()
                    toast(message)
                }
            }
        })

        mBinding.webView.settings.run {
            javaScriptEnabled = true
            javaScriptCanOpenWindowsAutomatically = true
            pluginState = WebSettings.PluginState.ON
            loadsImagesAutomatically = true
            blockNetworkImage = false
            cacheMode = WebSettings.LOAD_DEFAULT
            useWideViewPort = true
            loadWithOverviewMode = true
            setSupportZoom(true)
            builtInZoomControls = true
            displayZoomControls = false
            domStorageEnabled = true
            databaseEnabled = true
            setSupportMultipleWindows(false)
            userAgentString = "$userAgentString NorriTix"
            mediaPlaybackRequiresUserGesture = true
            layoutAlgorithm = WebSettings.LayoutAlgorithm.TEXT_AUTOSIZING
            mixedContentMode = WebSettings.MIXED_CONTENT_ALWAYS_ALLOW
        }
        mBinding.webView.scrollBarStyle = View.SCROLLBARS_OUTSIDE_OVERLAY
        mBinding.webView.webViewClient = CancelAccountWebViewClient(this)
        mBinding.webView.webChromeClient = CancelAccountWebChromeClient(this)
        var url = AppConstants.cancelAccountNoticeUrl
        // Picks the separator by whether the URL already has a query: without '?' it ends in
        // '?ts=<millis>', with one it ends in '&ts=<millis>', so each load uses a distinct URL.
        url += if (url.indexOf('?') != -1) "&" else "?"
        url = "${url}ts=${System.currentTimeMillis()}"
        mBinding.webView.loadUrl(url)
    }

    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.confirm -> {
                // If the box is unchecked, the tap only repeats the confirmation text as a toast
                // and sends no request.
                if (mBinding.checkbox.isChecked) {
                    val dialog = MessageDialog(this)
                    ConfirmDialogSetup(::doCancelAccount).invoke(dialog)
                    dialog.show()
                } else {
                    toast(getString(R.string.cancel_account_confirm))
                }
            }
        }
    }

    private fun doCancelAccount() {
        viewModel.cancelAccount(reason)
    }
}
