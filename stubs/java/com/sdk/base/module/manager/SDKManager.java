/*
 * Stand-in for SDKManager (the carrier one-key login helper bundled in the Shanyan AAR, which no
 * registry serves); app/util2/AppStartupInitializer.kt turns its debug log off. There is no
 * carrier service here, so setDebug does nothing.
 */
package com.sdk.base.module.manager;

public class SDKManager {
    private SDKManager() {
    }

    public static void setDebug(boolean debug) {
    }
}
