/*
 * Runs Alipay's blocking payV2 call and converts its result into the map PayUtils reads: status
 * "9000" becomes code 0, any other status becomes -1 with the numeric status as errCode, and an
 * exception becomes -2.
 */
package app.thirdparty

import android.app.Activity
import android.util.Log
import com.alipay.sdk.app.PayTask

class PayV2Coroutine(private val activity: Activity, private val orderInfo: String) {

    fun run(): Map<String, Any?> {
        try {
            val result = PayTask(activity).payV2(orderInfo, true)
            Log.e("AlipayUtils", "result:$result")
            return mapOf(
                "code" to if (result["resultStatus"] == "9000") 0 else -1,
                "errCode" to result["resultStatus"]?.toIntOrNull(),
                "errStr" to result["memo"]
            )
        } catch (e: Exception) {
            return mapOf("code" to -2, "errStr" to "支付时发生错误")
        }
    }
}
