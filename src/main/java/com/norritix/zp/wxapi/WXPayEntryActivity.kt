/*
 * Receives WeChat payment callbacks and reports each outcome as a map through a one-shot companion
 * callback. Each response type gets its own code value, and the callback is cleared after every
 * response.
 */
package com.norritix.zp.wxapi

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import com.tencent.mm.opensdk.constants.ConstantsAPI
import com.tencent.mm.opensdk.modelbase.BaseReq
import com.tencent.mm.opensdk.modelbase.BaseResp
import com.tencent.mm.opensdk.modelpay.PayResp
import com.tencent.mm.opensdk.openapi.IWXAPI
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler
import com.tencent.mm.opensdk.openapi.WXAPIFactory

class WXPayEntryActivity : Activity(), IWXAPIEventHandler {

    companion object {
        /** 微信支付结果回调，收到结果后调用后立即置 null */
        var payCallback: ((Map<String, Any?>) -> Unit)? = null

    }

    private lateinit var mIWXAPI: IWXAPI

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mIWXAPI = WXAPIFactory.createWXAPI(this, "YOUR_WECHAT_APP_ID", false)
        // If handling throws, the stack trace is printed and the activity stays open.
        try {
            mIWXAPI.handleIntent(intent, this)
            finish()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun onNewIntent(intent: Intent) {
        super.onNewIntent(intent)
        setIntent(intent)
        mIWXAPI.handleIntent(intent, this)
        finish()
    }

    override fun onReq(req: BaseReq?) {

    }

    override fun onResp(resp: BaseResp?) {
        when {
            // errCode 0 yields code 0 with the full response fields. Any other errCode yields code
            // -1 with only errCode and errStr. Null or non-payment responses fall to code -4.
            resp is PayResp && resp.type == ConstantsAPI.COMMAND_PAY_BY_WX -> {
                if (resp.errCode==0) {
                    payCallback?.invoke(mapOf(
                        "code" to 0,
                        "errCode" to resp.errCode,
                        "errStr" to resp.errStr,
                        "prepayId" to resp.prepayId,
                        "extData" to resp.extData,
                        "returnKey" to resp.returnKey
                    ))
                }else{
                    payCallback?.invoke(mapOf(
                        "code" to -1,
                        "errCode" to resp.errCode,
                        "errStr" to resp.errStr,
                    ))
                }
            }
            else ->{
                payCallback?.invoke(mapOf(
                    "code" to -4,
                    "errStr" to "发生错误"
                ))
            }
        }
        // This is cleared even when nothing was registered, so callers must set payCallback again
        // before each payment.
        payCallback = null
    }

}
