/*
 * Stand-in for China Mobile's GenLoginClickListener (China Mobile's one-key login SDK, bundled in
 * the Shanyan AAR, which no registry serves; it reads the phone number through the carrier's
 * network and SIM): told when the user taps the login button of the carrier's sign-in page, which
 * never shows here.
 */
package com.cmic.gen.sdk.view;

import android.content.Context;

import org.json.JSONObject;

public interface GenLoginClickListener {
    void onLoginClickStart(Context context, JSONObject json);

    void onLoginClickComplete(Context context, JSONObject json);
}
