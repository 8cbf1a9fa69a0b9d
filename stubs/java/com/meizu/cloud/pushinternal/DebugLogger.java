/*
 * Stand-in for the Meizu push SDK's DebugLogger (not served by any registry here), its logger;
 * app/dialog/SharedHelpers.java logs errors through it. It writes to Android's log.
 */
package com.meizu.cloud.pushinternal;

import android.util.Log;

public class DebugLogger {
    private DebugLogger() {
    }

    public static void e(String tag, String message) {
        Log.e(tag, message);
    }
}
