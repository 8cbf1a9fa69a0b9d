package app.ui.adapter

import android.os.SystemClock

/** When the last click's action ran; shared by every row, so a double tap anywhere runs once. */
private var lastMultiClickAt = 0L

/** Runs a click's action unless another one ran less than 500 ms before. */
fun multiClick(action: () -> Unit) {
    val now = SystemClock.elapsedRealtime()
    if (now - lastMultiClickAt >= 500) {
        lastMultiClickAt = now
        action()
    }
}
