/*
 * Shows a live countdown in a coupon dialog's status text, ticking every 100 ms and writing
 * through the owning fragment's binding until the timer finishes.
 */
package app.calculator

import text.TimeFormats
import android.os.CountDownTimer
import app.util3.ViewScreenUtils
import com.norritix.zp.R

class CouponCountDownTimer(millisInFuture: Long, private val fragment: CouponDialogFragment) :
    CountDownTimer(millisInFuture, 100) {

    override fun onTick(millisUntilFinished: Long) {
        val text = TimeFormats.countdown(millisUntilFinished)
        // Needs the fragment's binding to be set, and the fragment cancels this timer on dismiss.
        // A null formatted time shows the finish text instead.
        fragment.binding!!.statusText.text = if (text != null) {
            val commonText = fragment.getString(R.string.coupon_detail_delay_text, text)
            ViewScreenUtils.highlightRange(
                commonText,
                8,
                commonText.length
            )
        } else {
            fragment.getString(R.string.coupon_detail_status_text_finish)
        }
    }

    override fun onFinish() {
        fragment.binding!!.statusText.text = fragment.getString(R.string.coupon_detail_status_text_finish)
    }
}
