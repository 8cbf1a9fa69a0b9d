package com.norritix.zp.utils

import android.os.SystemClock

/** Guards against double taps: a second tap on the same tag within 500 ms is refused. */
object ClickUtils {
    private const val INTERVAL = 500L
    private val lastClicks = HashMap<String, Long>()

    @JvmStatic
    @JvmOverloads
    fun canClick(tag: String = ""): Boolean {
        val now = SystemClock.elapsedRealtime()
        val last = lastClicks[tag]
        if (last != null && now - last < INTERVAL) return false
        lastClicks[tag] = now
        return true
    }
}
