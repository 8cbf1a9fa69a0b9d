/*
 * Stand-in for Umeng's Huawei push channel registrar (one of Umeng's vendor-channel libraries,
 * which no registry here serves). It would hand the app to that phone maker's own push service;
 * there is no such service here, so register does nothing.
 */
package org.android.agoo.huawei;

import android.app.Application;

public class HuaWeiRegister {
    private HuaWeiRegister() {
    }

    public static void register(Application application) {
    }
}
