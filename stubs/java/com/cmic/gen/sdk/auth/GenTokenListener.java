/*
 * Stand-in for China Mobile's GenTokenListener (China Mobile's one-key login SDK, bundled in the
 * Shanyan AAR, which no registry serves; it reads the phone number through the carrier's network
 * and SIM): the answer to GenAuthnHelper.loginAuth, a request code and a JSON object with
 * "resultCode" (and "token" on success).
 */
package com.cmic.gen.sdk.auth;

import org.json.JSONObject;

public interface GenTokenListener {
    void onGetTokenComplete(int requestCode, JSONObject json);
}
