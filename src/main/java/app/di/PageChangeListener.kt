/*
 * Keeps the splash guide's indicator, skip button and countdown in step with the selected
 * ViewPager page. Page 2 is treated as the last page: the skip button is hidden, the activity is
 * marked running, and an analytics event fires only the first time. Any other page, while the
 * activity is not running, restarts a countdown timer that advances the pager by one page.
 */
package app.di

import android.view.View
import app.context.AppContextHolder
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.SplashActivity
import com.norritix.zp.view.GuideViewPagerIndicator

/**
 * ViewPager的Page变化监听
 */
internal class PageChangeListener(
    private val indicator: GuideViewPagerIndicator,
    private val skip: TextView,
    private val activity: SplashActivity,
    private val viewPager: ViewPager
) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {}

    override fun onPageSelected(position: Int) {

        indicator.setCurrentIndex(position)

        // 最后一页不显示“跳过按钮”
        val extraFlag = position == 2
        val visibility = if (extraFlag) View.GONE else View.VISIBLE
        skip.visibility = visibility
        if (extraFlag) {
            activity.isRunning = true
            if (!activity.hasStarted) {
                activity.hasStarted = true
                val context = AppContextHolder.applicationContext
                MobclickAgent.onEvent(context, "agreement_show")
            }
        } else if (!activity.isRunning) {
            // The old timer is cancelled before it is replaced, so swiping back and forth does not
            // leave several timers advancing the pager.
            activity.countDownTimer?.cancel()
            activity.countDownTimer = SplashCountDownTimer(true, viewPager, activity)
                .apply { start() }
        }
    }

    override fun onPageScrollStateChanged(state: Int) {}
}
