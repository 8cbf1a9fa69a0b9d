/*
 * Receives WeChat callbacks for login and sharing, passes each intent to the SDK handler and
 * finishes at once. A successful auth response routes its code to a login or account-security
 * screen. A failed login is logged as an analytics event. A share response fires the one-shot
 * companion callback.
 */
package com.norritix.zp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.didi.drouter.router.Request
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelmsg.SendAuth
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory
import com.umeng.analytics.MobclickAgent
import app.context.AppContextHolder

/**
 * 微信登录回调 Activity
 */
class WXEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /** 微信分享结果回调 */
        var resultCallback: ((Boolean) -> Unit)? = null
    }

    private lateinit var mIWXAPI: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // If handling throws, the error is swallowed and the activity is not finished here.
        runCatching {
            mIWXAPI.handleIntent(intent, this)
            finish()
        }
    }

    override fun onNewIntent(intent: Intent?) {
        super.onNewIntent(intent)
        setIntent(intent)
        mIWXAPI.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {}

    override fun onResp(resp: BaseResp?) {
        when (resp) {

            is SendAuth.Resp -> {
                if (resp.errCode == BaseResp.ErrCode.ERR_OK) {
                    val code = resp.code
                    val target = if (resp.state == "login") "/app/login" else "/app/account_security"
                    Request.build("norritix://app$target")
                        .putExtra("wx_login_code", code)
                        .start(null, null)
                } else {
                    // Only failed logins are reported; other failed auth responses are dropped.
                    if (resp.state == "login") {
                        MobclickAgent.onEvent(
                            AppContextHolder.applicationContext,
                            "login_fail",
                            "wechat:${resp.errCode}"
                        )
                    }
                }
            }

            is SendMessageToWX.Resp -> {
                // The callback is cleared after it runs, so one registration fires at most once.
                resultCallback?.invoke(true)
                resultCallback = null
            }

        }
    }

}
