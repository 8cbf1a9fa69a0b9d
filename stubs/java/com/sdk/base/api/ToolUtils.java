/*
 * Stand-in for ToolUtils (the carrier one-key login helper bundled in the Shanyan AAR, which no
 * registry serves); app/auth/OneKeyLoginTask.java clears its cache. The stand-in keeps no cache,
 * so clearCache does nothing.
 */
package com.sdk.base.api;

import android.content.Context;

public class ToolUtils {
    private ToolUtils() {
    }

    public static void clearCache(Context context) {
    }
}
