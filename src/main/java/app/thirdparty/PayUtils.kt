/*
 * Starts a WeChat or Alipay payment and reduces its outcome to a Boolean, showing toasts and
 * calling onRetry when the user cancels. Both branches yield a map with "code", "errCode" and
 * "errStr". WeChat parses the order as JSON and suspends until WXPayEntryActivity.payCallback
 * delivers that map. Alipay runs PayV2Coroutine on the IO dispatcher. Code 0 means paid, and -1 is
 * resolved per provider through errCode. Codes -2, -3 and -4 toast errStr.
 */
package app.thirdparty

import android.util.Log
import androidx.fragment.app.FragmentActivity
import app.util2.ToastUtils
import com.tencent.mm.opensdk.modelpay.PayReq
import com.norritix.zp.R
import com.norritix.zp.utils.third.LoginType
import com.norritix.zp.wxapi.WXPayEntryActivity
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
import org.json.JSONObject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine

object PayUtils {

    suspend fun pay(
        loginType: LoginType,
        orderInfo: String,
        activity: FragmentActivity,
        onRetry: (() -> Unit)?
    ): Boolean {
        // A login type other than WECHAT, ALIPAY or ALIPAY_RED gives null, which makes the
        // function return false without any toast.
        val payResult = when (loginType) {
            // The continuation resumes only when the shared payCallback fires, so a later pay call
            // replaces this callback, and a callback that never fires leaves this coroutine
            // suspended.
            LoginType.WECHAT -> suspendCoroutine<Map<String, Any?>> { continuation ->
                try {
                    val json = JSONObject(orderInfo)
                    if (getApi().isWXAppInstalled) {
                        val request = PayReq().also {
                            if (json.has("partnerid")) it.partnerId = json.getString("partnerid")
                            if (json.has("prepayid")) it.prepayId = json.getString("prepayid")
                            if (json.has("noncestr")) it.nonceStr = json.getString("noncestr")
                            if (json.has("timestamp")) it.timeStamp = json.getString("timestamp")
                            if (json.has("sign")) it.sign = json.getString("sign")
                            if (json.has("package")) it.packageValue = json.getString("package")
                            if (json.has("extData")) it.extData = json.getString("extData")
                            // The app id always comes from WX_APP_ID, even if the order JSON
                            // carries one.
                            it.appId = WX_APP_ID
                        }
                        WXPayEntryActivity.payCallback = {
                            continuation.resume(it)
                        }
                        getApi().sendReq(request)
                    } else {
                        continuation.resume(mapOf("code" to -3, "errStr" to "您还未安装微信客户端~"))
                    }
                } catch (e: Exception) {
                    // Malformed order JSON, or any other exception thrown while building or
                    // sending the request, becomes code -2.
                    continuation.resume(mapOf("code" to -2, "errStr" to "支付信息不正常"))
                }
            }
            LoginType.ALIPAY, LoginType.ALIPAY_RED -> withContext(Dispatchers.IO) {
                PayV2Coroutine(activity, orderInfo).run()
            }
            else -> null
        } ?: return false
        Log.d("PayUtils", "payResult:$payResult")
        val code = payResult["code"]
        val errStr = payResult["errStr"] as? String
        val errCode = payResult["errCode"]
        // For example, Alipay status "6001" arrives as code -1 with errCode 6001 and returns false
        // after the cancel toast, while status "4000" arrives as code -1 with errCode 4000 and
        // returns true.
        return when (code) {
            0 -> true
            -1 -> {//取消支付或支付失败
                when (loginType) {
                    LoginType.WECHAT -> {
                        // Only WeChat errCode -2 counts as a user cancel. Any other errCode under
                        // code -1 returns true.
                        if (errCode == -2) {
                            ToastUtils.showToastRes(R.string.cancel_pay)
                            onRetry?.invoke()
                            false
                        } else {
                            true
                        }
                    }
                    LoginType.ALIPAY, LoginType.ALIPAY_RED -> {
                        // Only Alipay status 6001 counts as a user cancel. Every other non-9000
                        // status returns true here.
                        if (errCode == 6001) {
                            ToastUtils.showToastRes(R.string.cancel_pay)
                            onRetry?.invoke()
                            false
                        } else {
                            true
                        }
                    }
                    else -> false
                }
            }
            -2 -> {//错误
                // Code -2 comes from bad order data or an Alipay exception, and -3 from a missing
                // WeChat app. Each of these returns false after its toast.
                ToastUtils.showToastText(errStr ?: "发生错误")
                false
            }
            -3 -> { //未安装
                ToastUtils.showToastText(errStr ?: "发生错误")
                false
            }
            -4 -> {
                ToastUtils.showToastText(errStr ?: "发生错误")
                false
            }
            else -> false
        }
    }
}
