package com.norritix.zp.ui.web

import android.os.Bundle
import android.webkit.WebChromeClient
import android.webkit.WebView
import android.webkit.WebViewClient
import app.util2.DeviceInfo
import com.norritix.zp.databinding.ActivityWebBinding
import com.norritix.zp.ui.base.BaseActivity
import javax.inject.Inject

/**
 * A page in a WebView under a title bar (back, the page's title, a menu button). The address comes
 * in the extra url2 (or url); subclasses add the query, the JS bridge and the menu's action.
 */
abstract class BaseWebViewActivity : BaseActivity() {

    @Inject
    lateinit var prefsHelper: DeviceInfo

    lateinit var binding: ActivityWebBinding

    /** The address to open (extra url2). */
    val url: String? by lazy { intent.getStringExtra("url2") }

    /** Opened when url2 is blank (extra url). */
    val fallbackUrl: String? by lazy { intent.getStringExtra("url") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding = ActivityWebBinding.inflate(layoutInflater)
        setContentView(binding.root)
        binding.statusBar.layoutParams.height = resources.getDimensionPixelSize(
            resources.getIdentifier("status_bar_height", "dimen", "android")
        )
        binding.backButton.setOnClickListener { onBackPressed() }
        binding.menuButton.setOnClickListener { sendClickMenu() }
        binding.webView.webViewClient = WebViewClient()
        binding.webView.webChromeClient = object : WebChromeClient() {
            override fun onReceivedTitle(view: WebView, title: String?) {
                binding.titleText.text = title
            }
        }
        registerJsBridge()
        loadWeb()
    }

    /** Opens the page. */
    open fun loadWeb() {
        (url?.takeIf { it.isNotBlank() } ?: fallbackUrl)?.let { binding.webView.loadUrl(it) }
    }

    /** The title bar's menu button was tapped. */
    open fun sendClickMenu() {}

    /** Lets the page run scripts and keep its storage; subclasses add their interfaces. */
    open fun registerJsBridge() {
        binding.webView.settings.javaScriptEnabled = true
        binding.webView.settings.domStorageEnabled = true
    }

    @Deprecated("Deprecated in Java")
    override fun onBackPressed() {
        if (binding.webView.canGoBack()) binding.webView.goBack() else finish()
    }

    override fun onDestroy() {
        binding.webView.destroy()
        super.onDestroy()
    }
}
