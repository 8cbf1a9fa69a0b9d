/*
 * Stand-in for Umeng's Meizu push channel registrar (one of Umeng's vendor-channel libraries,
 * which no registry here serves). It would hand the app to that phone maker's own push service;
 * there is no such service here, so register does nothing.
 */
package org.android.agoo.mezu;

import android.content.Context;

public class MeizuRegister {
    private MeizuRegister() {
    }

    public static void register(Context context, String appId, String appKey) {
    }
}
