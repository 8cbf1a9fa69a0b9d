/*
 * Runs the splash countdown on the tree screen and then enters the main screen. Without a cached
 * user id, it shows 3, 2, 1 in 1.2-second steps, about 3.6 s. Otherwise it counts 5 down to 1,
 * about 6 s, and partway through reveals the web view and slides the cover image off to the left.
 * Cancelling the calling coroutine during a delay stops the countdown before enterMain runs.
 */
package app.di

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.View
import android.view.animation.DecelerateInterpolator
import android.widget.ImageView
import app.context.AppContextHolder
import app.util2.DeviceInfo
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.SplashTreeActivity
import com.norritix.zp.view.NestedWebView
import kotlinx.coroutines.delay

/**
 * 开始倒计时
 */
internal suspend fun SplashTreeActivity.startCountDownCoroutine() {

    val account = requestUtils2.cachedAccount
    if (account?.userId == null) {
        var second = 3
        for (i in 0 until 3) {
            binding.toMain.text = getString(R.string.remaining_time_ms, second)
            second -= 1
            delay(1200L)
        }
        this@startCountDownCoroutine.enterMain()
        return
    }

    var second = 5
    for (i in 0 until 5) {
        binding.toMain.text = getString(R.string.remaining_time_ms, second)

        second -= 1
        // second is decremented before this check, so the reveal happens on the third pass, right
        // after 3 is shown (5→4, 4→3, 3→2).
        if (second == 2) {
            (binding.webView as NestedWebView).visibility = View.VISIBLE
            // A negative full screen width moves the cover exactly one screen to the left.
            val endValue: Float = -DeviceInfo.screenWidth().toFloat()
            val animator = ObjectAnimator.ofFloat(binding.cover as ImageView, "translationX", 0f, endValue)
            animator.interpolator = DecelerateInterpolator()
            animator.duration = 200L
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {}

                override fun onAnimationEnd(animation: Animator) {
                    val context = AppContextHolder.applicationContext
                    MobclickAgent.onEvent(context, "splash_tree_show")
                    (binding.cover as ImageView).visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {}

                override fun onAnimationStart(animation: Animator) {}
            })
            animator.start()
        }
        delay(1200L)
    }
    this@startCountDownCoroutine.enterMain()
}
