/*
 * Stand-in for Umeng's vivo push channel registrar (one of Umeng's vendor-channel libraries,
 * which no registry here serves). It would hand the app to that phone maker's own push service;
 * there is no such service here, so register does nothing.
 */
package org.android.agoo.vivo;

import android.content.Context;

public class VivoRegister {
    private VivoRegister() {
    }

    public static void register(Context context) {
    }
}
