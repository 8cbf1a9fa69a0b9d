/*
 * Stand-in for China Unicom's ResultListener (China Unicom's one-key login SDK, bundled in the
 * Shanyan AAR, which no registry serves; it reads the phone number through the carrier's network
 * and SIM): an answer as JSON text ({"resultCode": .., "resultMsg": .., "resultData": ..}, as
 * app/auth/CuccPrefetchListener.java reads it).
 */
package com.unikuwei.mianmi.account.shield;

public interface ResultListener {
    void onResult(String result);
}
