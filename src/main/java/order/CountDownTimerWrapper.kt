/*
 * Drives a CountDownButton with a tick every second. Each tick disables the button and sets
 * hint_count to the whole seconds left, and the finish re-enables it and restores originalText.
 */
package order

import android.os.CountDownTimer
import com.norritix.zp.view.CountDownButton

class CountDownTimerWrapper(
    private val button: CountDownButton,
    millisInFuture: Long,
) : CountDownTimer(millisInFuture, 1000L) {

    override fun onTick(millisUntilFinished: Long) {
        button.innerEnable = false
        // The division truncates, so 4999 ms left shows 4.
        button.hint_count = millisUntilFinished.toInt() / 1000
    }

    override fun onFinish() {
        button.innerEnable = true
        button.text = button.originalText
    }
}
