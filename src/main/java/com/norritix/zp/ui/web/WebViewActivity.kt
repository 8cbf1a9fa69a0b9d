/*
 * Loads a web page in a WebView and links it to the app in both directions. loadWeb decodes the
 * requested or fallback URL and adds app and device query parameters. Pages call the injected
 * NorriTixWebView.postMessage with a JSON string. Each call is handled on the main thread by its
 * "message" name, for analytics, bar visibility, sharing, toasts, account updates or in-app
 * navigation. Replies and lifecycle changes (active, inactive, clickMenu, status) go back to the
 * page through dispatchMessageToWeb as DOM message events. Login data and navigation are only
 * honoured while isAppPage matches the URL now shown.
 */
package com.norritix.zp.ui.web

import android.app.Activity
import android.util.Log
import android.webkit.JavascriptInterface
import android.widget.Toast
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.auth.task.AppConstants
import app.ext.showToast
import app.dialog.ShareDialog
import app.share.ShareChannel
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.model.Device
import com.norritix.zp.utils.share.ShareUtils
import com.norritix.zp.utils.share.ShareWebsite
import device.DeviceUtils
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import okhttp3.HttpUrl.Companion.toHttpUrl
import okhttp3.HttpUrl.Companion.toHttpUrlOrNull
import org.json.JSONException
import org.json.JSONObject
import zp.network.RequestUtils
import com.squareup.moshi.Moshi
import java.net.URLDecoder

@Router(scheme = "norritix", host = "app", path = "/app/web")
open class WebViewActivity : Hilt_WebViewActivity() {

    /**
     * Serializes the Device into JSON for the "status" reply. Reading it before it is set throws
     * UninitializedPropertyAccessException.
     */
    lateinit var moshi: Moshi

    /**
     * Supplies the device description and the cached account that the "status" reply sends.
     */
    lateinit var requestUtils: RequestUtils

    /**
     * Uses url when it is non-blank, or else fallbackUrl unchecked. If both are null nothing is
     * loaded.
     */
    final override fun loadWeb() {
        val url = url.takeIf {
            if (it.isNullOrBlank()) {
                return@takeIf false
            }
            true
        } ?: fallbackUrl ?: return
        // The whole URL is decoded once, so an encoded "%3F" becomes a literal "?" and changes the
        // separator chosen below.
        val decodeUrl = URLDecoder.decode(url, "UTF-8")
        var finalUrl = buildString {
            append(decodeUrl)
            // A '?' only counts as an existing query when it comes after the fragment marker
            val hashPosition = decodeUrl.indexOf('#')
            val queryPosition = decodeUrl.indexOf('?')
            val targetPosition = if (hashPosition != -1) {
                hashPosition
            } else {
                -1
            }
            if (if (targetPosition != -1) queryPosition > targetPosition else queryPosition != -1) {
                append("&")
            } else {
                append("?")
            }
            // With a fragment present, everything appended here lies after "#", so only the page's
            // own script sees it, not the server.
            append("version_code=${prefsHelper.getVersionCode()}&platform=android&channel=")
            append(DeviceUtils.getChannel(this@WebViewActivity))
            append("&status_bar_height=")
            val result: Int =
                resources.getIdentifier("status_bar_height", "dimen", "android")
            // Converts the status bar height from pixels to dp as a float. For example, 72 px at
            // density 3.0 is appended as "24.0".
            append(resources.getDimensionPixelSize(result) / resources.displayMetrics.density)
            append("&ts=${System.currentTimeMillis()}")
        }.let {
            // When the string parses as an HTTP(S) URL, another ts is added to its real query,
            // which comes before any fragment. A string that does not parse is loaded exactly as
            // built.
            it.toHttpUrlOrNull()?.newBuilder()?.addQueryParameter(
                "ts", System.currentTimeMillis().toString()
            )?.build()?.toString() ?: it
        }
        Log.e(TAG, "loadWeb finalUrl:$finalUrl")
        binding.webView.loadUrl(finalUrl)
    }

    /**
     * Tells the page the menu was clicked, as {"message":"clickMenu","code":0}.
     */
    final override fun sendClickMenu() {
        val json = JSONObject()
        json.put("message", "clickMenu")
        json.put("code", 0)
        dispatchMessageToWeb(json)
    }

    // Delivers the payload to the page as a 'message' event on the document
    fun dispatchMessageToWeb(json: JSONObject) {
        try {
            Log.i(TAG, "post:$json")
            // The payload is wrapped under "data" so that the MessageEvent init dictionary exposes
            // it as event.data. For example, {"data":{"message":"active","code":0}}.
            val webMessage = JSONObject()
            webMessage.put("data", json)
            // If the MessageEvent constructor throws, the legacy createEvent/initMessageEvent path
            // is used. Only data is set, so origin, lastEventId and source stay undefined. The
            // event fires on document, not window.
            val script = """(function () {var event;var data = $webMessage;try {event = new MessageEvent('message', data);} catch (e) {event = document.createEvent('MessageEvent');event.initMessageEvent('message', true, true, data.data, data.origin, data.lastEventId, data.source);}document.dispatchEvent(event);})();"""
            binding.webView.evaluateJavascript(script, null)
        } catch (e: JSONException) {
            // A JSONException is rethrown unchecked and reaches the caller.
            throw RuntimeException(e)
        }
    }

    /**
     * The bridge is added after the base registration. WebView exposes an added interface to page
     * script only from the next page load.
     */
    final override fun registerJsBridge() {
        super.registerJsBridge()
        binding.webView.addJavascriptInterface(NorriTixWebViewBridge(), "NorriTixWebView")
    }

    /**
     * Every close reports RESULT_OK, including one started by the page's "goBack".
     */
    final override fun finish() {
        setResult(Activity.RESULT_OK)
        super.finish()
    }

    /**
     * Lets the page pause its own work by sending "inactive" whenever the activity leaves the
     * foreground.
     */
    final override fun onPause() {
        super.onPause()
        val json = JSONObject()
        json.put("message", "inactive")
        json.put("code", 0)
        dispatchMessageToWeb(json)
    }

    /**
     * Sends "active" on each resume, including the first one after creation.
     */
    final override fun onResume() {
        super.onResume()
        val json = JSONObject()
        json.put("message", "active")
        json.put("code", 0)
        dispatchMessageToWeb(json)
    }

    /**
     * Inner, so that its handlers can reach binding, the view model and the activity's helpers.
     */
    inner class NorriTixWebViewBridge {

        @JavascriptInterface
        fun postMessage(s: String) {
            Log.e(TAG, "receive:$s")
            // Input that fails to parse leaves json null and is dropped. A missing "message"
            // becomes "", which matches no branch, and a missing or non-object "data" is null.
            var json: JSONObject? = null
            try {
                json = JSONObject(s)
            } catch (ignored: Exception) {
            }
            val message = json?.optString("message") ?: return
            val data = json.optJSONObject("data")
            // Runs in lifecycleScope, so any action that has not finished is cancelled when the
            // activity is destroyed.
            lifecycleScope.launch(Dispatchers.Main) {
                when (message) {
                    "onEvent" -> {
                        if (data == null) {
                            return@launch
                        }
                        try {
                            // getString throws when "eventId" is missing, and the event is then
                            // silently not logged.
                            val eventId = data.getString("eventId")
                            MobclickAgent.onEvent(app.context.AppContextHolder.applicationContext, eventId)
                        } catch (ignored: Exception) {
                        }
                        return@launch
                    }

                    "onEventWithLabel" -> {
                        if (data == null) {
                            return@launch
                        }
                        try {
                            val eventId = data.getString("eventId")
                            // Both keys are required. If either one is missing, nothing is logged.
                            val label = data.getString("label")
                            MobclickAgent.onEvent(
                                app.context.AppContextHolder.applicationContext,
                                eventId,
                                label
                            )
                        } catch (ignored: Exception) {
                        }
                        return@launch
                    }

                    "goBack" -> finish()
                    "status" -> {
                        // Bars change only when data is present. A bare {"message":"status"} just
                        // gets the reply.
                        if (data != null) {
                            if (data.optBoolean("fullscreen", false)) {
                                binding.statusBar.isVisible = false
                                binding.titleBar.isVisible = false
                            } else {
                                binding.statusBar.isVisible = true
                                binding.titleBar.isVisible = true
                            }
                        }
                        val result = JSONObject()
                        val device = requestUtils.buildDevice(false)
                        // If serialization fails, deviceJson is null, and JSONObject.put with a
                        // null value leaves "device" out of the reply.
                        val deviceJson: JSONObject? = try {
                            JSONObject(moshi.adapter(Device::class.java).toJson(device))
                        } catch (ignored: Exception) {
                            null
                        }
                        result.put("message", "status")
                        val account = requestUtils.cachedAccount
                        // Only the app's own pages get the login sign and the device.
                        if (account != null && isAppPage()) {
                            // A logged-in app page gets
                            // {"message":"status","code":0,"loginSign":…,"device":{…}}. Every
                            // other case gets code -1 and no account data.
                            result.put("code", 0)
                            result.put("loginSign", account.loginSign)
                            result.put("device", deviceJson)
                        } else {
                            result.put("code", -1)
                        }
                        dispatchMessageToWeb(result)
                    }

                    "shareDialog" -> {
                        if (data == null) {
                            return@launch
                        }
                        // A blank or missing imageUrl is replaced by the default launcher icon
                        // URL.
                        val imageUrl = data.optString("imageUrl").takeIf {
                            if (it.isBlank()) {
                                return@takeIf false
                            }
                            true
                        } ?: "https://cdn.app.example/static/ic_launcher.png"
                        val title = data.optString("title")
                        val description = data.optString("description")
                        val urlInJson = data.optString("url")
                        val shareObjId = data.optIntegerOrNull("shareObjId")
                        val shareReportType = data.optIntegerOrNull("shareReportType")
                        with(
                            ShareDialog.Factory.newInstance(
                                ShareWebsite(
                                    title = title,
                                    description = description,
                                    url = urlInJson,
                                    imageUrl = imageUrl,
                                    shareObjId = shareObjId,
                                    shareReportType = shareReportType
                                )
                            )
                        ) {
                            // The dialog is added without a container, as a dialog fragment tagged
                            // "ShareDialogFragment".
                            supportFragmentManager.beginTransaction().add(this, "ShareDialogFragment").commit()
                        }
                    }

                    "share" -> {
                        if (data == null) {
                            return@launch
                        }
                        // A type outside the four listed stops the share without any reply to the
                        // page.
                        val channel =
                            when (data.optString("type")) {
                                "qq" -> {
                                    ShareChannel.QQ
                                }

                                "qzone" -> {
                                    ShareChannel.QZONE
                                }

                                "wechat" -> {
                                    ShareChannel.WECHAT
                                }

                                "wechat_circle" -> {
                                    ShareChannel.WECHAT_CIRCLE
                                }

                                else -> null
                            } ?: return@launch
                        // Unlike shareDialog, no default image is used here, so a missing imageUrl
                        // is passed on as "".
                        shareUtils.shareToApp(
                            type = channel,
                            activity = this@WebViewActivity,
                            website = ShareWebsite(
                                title = data.optString("title"),
                                description = data.optString("description"),
                                url = data.optString("url"),
                                imageUrl = data.optString("imageUrl")
                            ),
                            null,
                            {}
                        )
                    }

                    "updateAccountLovingHeart" -> {
                        if (data == null) {
                            return@launch
                        }
                        try {
                            // Any of the three values may be null and is passed on as given.
                            val balance = data.optIntegerOrNull("balance")
                            val pool = data.optIntegerOrNull("pool")
                            val triple = data.optIntegerOrNull("triple")
                            // Runs in viewModelScope, so it is not cancelled with this activity.
                            // The surrounding catch covers only the parsing and the launch, not
                            // failures inside the coroutine.
                            viewModel.viewModelScope.launch {
                                updateAccountLovingHeart(viewModel, balance, pool, triple)
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    "showToast" -> {
                        if (data == null) {
                            return@launch
                        }
                        try {
                            // A missing "msg" shows an empty toast. "long": true chooses
                            // LENGTH_LONG, and otherwise the app's showToast helper is used.
                            val msg = data.optString("msg")
                            if (data.optBoolean("long", false)) {
                                Toast.makeText(this@WebViewActivity, msg, Toast.LENGTH_LONG).show()
                            } else {
                                this@WebViewActivity.showToast(msg)
                            }
                        } catch (ignored: Exception) {
                        }
                    }

                    "navigate" -> {
                        if (data == null) {
                            return@launch
                        }
                        val route = data.optString("route")
                        // Routes are only followed for app pages, so other sites cannot open
                        // in-app screens.
                        if (route.isNullOrBlank() || !isAppPage()) {
                            return@launch
                        }
                        // Hands the route to DRouter with no context or callback.
                        Request.build(route).start(null, null)
                    }
                }
            }
        }
    }

    /** Whether the page now shown is on the scheme and host of the app's own H5 pages. */
    private fun isAppPage() = binding.webView.url?.toHttpUrlOrNull()?.let { it.scheme == APP_PAGES.scheme && it.host == APP_PAGES.host } == true

    /**
     * APP_PAGES is parsed once, when the class is initialized. toHttpUrl throws if the constant is
     * not a valid HTTP(S) URL.
     */
    companion object {
        private const val TAG = "WebViewActivity"
        private val APP_PAGES = AppConstants.WEB_PAGE_URL.toHttpUrl()
    }

    /**
     * Must be set before a "share" message arrives, or reading it throws.
     */
    lateinit var shareUtils: ShareUtils

    /**
     * Created lazily, scoped to this activity, and kept across configuration changes.
     */
    val viewModel: WebViewModel by viewModels()
}
