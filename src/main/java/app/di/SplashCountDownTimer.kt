/*
 * Three-second countdown that ticks once per second. When it ends, it either advances a ViewPager
 * by one page or opens the main screen.
 */
package app.di

import android.os.CountDownTimer
import android.view.View
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.norritix.zp.R
import com.norritix.zp.SplashActivity

/**
 * 引导页计时器
 *
 * @param isViewPager 父view是ViewPager
 * @param view 父view
 * @param activity SplashActivity
 */
class SplashCountDownTimer(
    private val isViewPager: Boolean,
    private val view: View,
    private val activity: SplashActivity
) : CountDownTimer(3000, 1000) {

    /**
     * 倒计时结束回调
     */
    override fun onFinish() {
        if (isViewPager) {
            if (view is ViewPager) view.setCurrentItem(view.currentItem + 1, true)
        } else {
            activity.goToMain(null)
        }
    }

    /**
     * 倒计时回调
     */
    override fun onTick(millisUntilFinished: Long) {
        // Pager mode only advances pages and never updates the remaining-time label.
        if (isViewPager) return
        // Adds one so the label never shows 0: with 2999 ms left, 2999 / 1000 = 2, and 3 is shown.
        val second = (millisUntilFinished / 1000) + 1
        activity.run {
            (mBinding.d as TextView).visibility = View.VISIBLE
            (mBinding.d as TextView).text =
                String.format(resources.getString(R.string.remaining_time), second)
        }
    }
}
