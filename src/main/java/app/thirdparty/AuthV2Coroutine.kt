/*
 * Runs the Alipay SDK's authV2 call synchronously and reduces its result map to an open id and
 * auth code pair, or null. The map's "resultStatus" and "memo" entries are read directly. Its
 * "result" entry is an &-separated string whose result_code, auth_code and alipay_open_id fields
 * are cut out and normalized.
 */
package app.thirdparty

import android.app.Activity
import app.common.TextHelper
import app.util3.TextSpanUtils
import com.alipay.sdk.app.AuthTask

class AuthV2Coroutine(private val activity: Activity, private val orderInfo: String) {

    fun run(): Pair<String, String>? {
        val authTask = AuthTask(activity)
        val result = authTask.authV2(orderInfo, true)

        // parse response
        var resultStatus: String? = null
        var resultCode: String? = null
        var alipayOpenId: String? = null
        var authCode: String? = null
        var memo: String? = null

        for (key in result.keys) {
            when (key) {
                "resultStatus" -> resultStatus = result.get(key)
                "result" -> {
                    val authResult = result.get(key)
                    if (authResult != null) {
                        val resultValues = authResult.split(Regex("&"))
                        for (resultValue in resultValues) {
                            if (resultValue.startsWith("result_code")) {
                                // The offsets 12, 10 and 15 equal the lengths of "result_code=",
                                // "auth_code=" and "alipay_open_id=", the prefixes with their
                                // equals sign.
                                resultCode = TextHelper.normalize(
                                    TextSpanUtils.substringNotNull(12, null, resultValue)
                                )
                            } else if (resultValue.startsWith("auth_code")) {
                                authCode = TextHelper.normalize(TextSpanUtils.substringNotNull(10, null, resultValue))
                            } else if (resultValue.startsWith("alipay_open_id")) {
                                alipayOpenId = TextHelper.normalize(
                                    TextSpanUtils.substringNotNull(15, null, resultValue)
                                )
                            }
                        }
                    }
                }
                "memo" -> memo = result.get(key)
            }
        }

        // success
        if (resultStatus == "9000" && resultCode == "200"
            && alipayOpenId != null && authCode != null
        ) {
            return alipayOpenId to authCode
        }
        // A status other than 9000, a result_code other than 200, or a missing id all give null,
        // so callers cannot tell these cases apart.
        return null
    }
}
