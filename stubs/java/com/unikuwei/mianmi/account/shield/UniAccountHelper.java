/*
 * Stand-in for China Unicom's UniAccountHelper (China Unicom's one-key login SDK, bundled in the
 * Shanyan AAR, which no registry serves; it reads the phone number through the carrier's network
 * and SIM). The tree only turns its log off (app/util2/AppStartupInitializer.kt) and releases its
 * network after an answer (app/auth/CuccPrefetchListener.java); there is no carrier network here,
 * so both do nothing.
 */
package com.unikuwei.mianmi.account.shield;

public class UniAccountHelper {

    private static final UniAccountHelper INSTANCE = new UniAccountHelper();

    private UniAccountHelper() {
    }

    public static UniAccountHelper getInstance() {
        return INSTANCE;
    }

    public void setLogEnable(boolean enable) {
    }

    public void releaseNetwork() {
    }
}
