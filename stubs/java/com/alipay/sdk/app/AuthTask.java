/*
 * Stand-in for Alipay's AuthTask, the sign-in with Alipay, from the Alipay SDK
 * (com.alipay.sdk:alipaysdk-android), which no registry here serves and which signs in through the
 * Alipay app. No one signs in here: authV2 answers at once as if the user had cancelled,
 * {"resultStatus": "6001", "memo": "cancelled", "result": ""}, which
 * app/thirdparty/AuthV2Coroutine.kt turns into null (no sign-in).
 */
package com.alipay.sdk.app;

import android.app.Activity;

import java.util.HashMap;
import java.util.Map;

public class AuthTask {

    public AuthTask(Activity activity) {
    }

    public Map<String, String> authV2(String authInfo, boolean showLoading) {
        Map<String, String> result = new HashMap<>();
        result.put("resultStatus", "6001");
        result.put("memo", "cancelled");
        result.put("result", "");
        return result;
    }
}
