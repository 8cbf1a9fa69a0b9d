/*
 * Stand-in for Alipay's PayTask, from the Alipay SDK (com.alipay.sdk:alipaysdk-android), which no
 * registry here serves and which pays through the Alipay app. Nothing is ever paid here: payV2
 * answers at once as if the user had cancelled, {"resultStatus": "6001", "memo": "cancelled",
 * "result": ""}, which app/thirdparty/PayV2Coroutine.kt turns into a failed payment.
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class PayTask {

    public PayTask(Activity activity) {
    }

    public Map<String, String> payV2(String orderInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }
}
