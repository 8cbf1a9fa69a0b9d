/*
 * Stand-in for China Mobile's GenAuthnHelper, from China Mobile's one-key login SDK (bundled in
 * the Shanyan AAR, which no registry serves), which reads the phone number through the carrier's
 * network and SIM. Here there is no SIM: loginAuth answers at once, on the calling thread, with
 * {"resultCode": 102101, "resultDesc": "no SIM: one-key login is not available"} and no token; the
 * app's listener (app/auth/TokenListener.java) reports 102101, with four other codes, as failure
 * 1007. setDebugMode, setOverTime and quitAuthActivity do nothing. The tree calls no factory for
 * it (the field ShanYanLoginTask.authHelper is never set), so none is here.
 */
package com.cmic.gen.sdk.auth;

import org.json.JSONException;
import org.json.JSONObject;

public class GenAuthnHelper {

    private GenAuthnHelper() {
    }

    public static void setDebugMode(boolean debug) {
    }

    public void setOverTime(long overTimeMillis) {
    }

    public void loginAuth(String appId, String appKey, GenTokenListener listener) {
        JSONObject json = new JSONObject();
        try {
            json.put("resultCode", 102101);
            json.put("resultDesc", "no SIM: one-key login is not available");
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        listener.onGetTokenComplete(0, json);
    }

    public void quitAuthActivity() {
    }
}
