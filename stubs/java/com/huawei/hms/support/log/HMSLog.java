/*
 * Stand-in for HMS's HMSLog (Huawei's HMS network kit is served only from Huawei's own repository
 * and needs HMS Core on the phone); app/dialog/SharedHelpers.java logs errors through it. It
 * writes to Android's log.
 */
package com.huawei.hms.support.log;

import android.util.Log;

public class HMSLog {
    private HMSLog() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
