package app.thirdparty

import android.app.Activity
import android.text.TextUtils
import app.context.AppContextHolder
import app.util2.ToastUtils
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import org.json.JSONObject
import java.io.File
import java.io.RandomAccessFile

/**
 * Reads loginState when the callback fires, so it follows the state from the latest login() call.
 */
private val listener = object : kb.b_2 {
    override fun a(error: kb.d_2?) {
        // Failures are only reported to analytics for the "login" state.
        if (loginState == "login") {
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_fail", "qq:${error!!.a}")
        }
    }

    override fun onCancel() {}

    override fun onComplete(any: Any?) {
        // Needs both openid and access_token. If either is missing, nothing is routed and only a
        // parse failure is logged.
        val pair = runCatching {
            val json = JSONObject("$any")
            json.getString("openid") to json.getString("access_token")
        }
        if (pair.isSuccess) {
            val (open, token) = pair.getOrThrow()
            // The "login" state routes to /app/login. Any other state routes to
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
    // Must be set before the flow starts, because the listener reads it.
    loginState = state
    val tencent = kb.c_2.e(activity.applicationContext, "${activity.applicationContext.packageName}.fileprovider")
    // When this check fails, a not-installed failure is logged and false is returned.
    if (!kb.c_2.h(activity)) {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_fail", "qq:not_install")
        ToastUtils.showToastRes(R.string.qq_not_installed)
        return false
    }
    val session = tencent.a.b
    val info = tencent.a.a
    hb.a_2.f("openSDK_LOG.QQAuth", "isSessionValid(), result = " + if (session.g()) "true" else "false")
    val valid = session.g()
    hb.a_2.f("openSDK_LOG.Tencent", "isSessionValid() isvalid =$valid")
    kb.c_2.a("isSessionValid", valid)
    // With a valid session, no login is started and false is returned.
    if (valid) return false
    val scope = "all"
    hb.a_2.f("openSDK_LOG.Tencent", "login() with activity, scope is $scope")
    kb.c_2.b("login_scope", "scope", scope)
    hb.a_2.f("openSDK_LOG.QQAuth", "login()")
    hb.a_2.f("openSDK_LOG.QQAuth", "-->login activity: $activity")
    run {
        try {
            // The channel id is read from the "channelNo" property of the file at sdkPath. The
            // file is closed even if reading throws.
            val sdkPath = ib.j_2.c(activity)
            if (sdkPath != null) {
                var channelId: String? = null
                val raf = RandomAccessFile(File(sdkPath), "r")
                try {
                    val ret2 = ib.d_2.a(raf)
                    if (ret2 != null) {
                        val cp = ib.d_2.a_2()
                        cp.a(ret2)
                        val p = cp.a
                        channelId = p.getProperty("channelNo")
                    }
                } finally {
                    raf.close()
                }
                // a channel id is present: log in with it
                if (!TextUtils.isEmpty(channelId)) {
                    hb.a_2.h("openSDK_LOG.QQAuth", "-->login channelId: $channelId")
                    hb.a_2.f("openSDK_LOG.QQAuth", "loginWithOEM")
                    ab.a_2.e = true
                    val channelId4Transport = if (channelId == "") "null" else channelId
                    ab.a_2.c = if (channelId == "") "null" else channelId
                    ab.a_2.b = channelId4Transport
                    ab.a_2.d = "null"
                    info.f(activity, listener)
                    return@run
                }
            }
        } catch (e: Throwable) {
            hb.a_2.d("openSDK_LOG.QQAuth", "-->login get channel id exception.", e)
        }
        hb.a_2.b("openSDK_LOG.QQAuth", "-->login channelId is null ")
        // Default path: the OEM flag is cleared before starting login.
        ab.a_2.e = false
        info.f(activity, listener)
    }
    return true
}
