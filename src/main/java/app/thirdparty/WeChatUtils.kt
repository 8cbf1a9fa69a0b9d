/*
 * Keeps one WeChat API instance, created and registered with WX_APP_ID on first use. It sends an
 * auth request with the snsapi_userinfo scope and the caller's state. When WeChat is missing, it
 * logs an analytics event and shows a toast instead.
 */
package app.thirdparty

import app.context.AppContextHolder
import app.util2.ToastUtils
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R

const val WX_APP_ID = "YOUR_WECHAT_APP_ID"

/**
 * The application context is used, so the instance does not hold an activity.
 */
private val api: Lazy<IWXAPI> = lazy {
    WXAPIFactory.createWXAPI(AppContextHolder.applicationContext, WX_APP_ID, false).also { it.registerApp(WX_APP_ID) }
}

fun getApi() = api.value

fun sendAuth(state: String) {
    if (!getApi().isWXAppInstalled) {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "login_fail", "wechat:not_install")
        ToastUtils.showToastRes(R.string.wx_not_installed)
        return
    }
    val req = SendAuth.Req()
    req.scope = "snsapi_userinfo"
    req.state = state
    getApi().sendReq(req)
}
