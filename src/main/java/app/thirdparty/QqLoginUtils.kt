/*
 * Starts QQ login through the Tencent SDK and sends the returned openid and access token to a
 * router page chosen by the state given to login. login stores that state in the file-level
 * loginState, and the shared uiListener reads it later. This means only the most recent call's
 * state applies when a callback arrives. QqLoginUtils forwards to these top-level members.
 */
package app.thirdparty

import android.app.Activity
import app.context.AppContextHolder
import app.util2.ToastUtils
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.tencent.tauth.IUiListener
import com.tencent.tauth.Tencent
import com.tencent.tauth.UiError
import org.json.JSONObject

val uiListener = object : IUiListener {
    override fun onError(error: UiError?) {
        if (loginState == "login") {
            // A null error throws here. Failures are reported to analytics only while the state is
            // "login".
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_fail", "qq:${error!!.errorCode}")
        }
    }

    override fun onCancel() {}

    override fun onComplete(any: Any?) {
        // The callback's object is parsed from its string form, and a missing openid or
        // access_token makes the result a failure.
        val pair = runCatching {
            val json = JSONObject("$any")
            json.getString("openid") to json.getString("access_token")
        }
        if (pair.isSuccess) {
            val (open, token) = pair.getOrThrow()
            // State "login" routes to /app/login, and any other state routes to
            // /app/account_security.
            Request.build("norritix://app" + if (loginState == "login") "/app/login" else "/app/account_security")
                .putExtra("qq_login_open_id", open)
                .putExtra("qq_login_access_token", token)
                .start(null, null)
        }
        if (pair.isFailure && loginState == "login") {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_fail", "qq:token_parse")
        }
    }
}

private var loginState = "login"

fun login(activity: Activity, state: String): Boolean {
    loginState = state
    // A Tencent instance is created on every call.
    val tencent = Tencent.createInstance("YOUR_QQ_APP_ID", activity.applicationContext, "${activity.applicationContext.packageName}.fileprovider")
    if (!tencent.isQQInstalled(activity)) {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_fail", "qq:not_install")
        ToastUtils.showToastRes(R.string.qq_not_installed)
        return false
    }
    // A still-valid session returns false without starting login or showing a toast, the same
    // return value as the not-installed case.
    if (tencent.isSessionValid) return false
    tencent.login(activity, "all", uiListener)
    return true
}

/** The QQ login as its callers name it: the listener the activities hand QQ's results to. */
object QqLoginUtils {
    val uiListener: IUiListener get() = app.thirdparty.uiListener

    fun login(activity: Activity, state: String): Boolean = app.thirdparty.login(activity, state)
}
