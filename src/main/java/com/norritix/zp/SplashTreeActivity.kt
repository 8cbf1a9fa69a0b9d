/*
 * Shows a routed splash screen whose full-screen cover loads the image named by the image_url
 * extra, then moves on to the main screen. When loading starts, a 3-second job is queued to call
 * enterMain. A load error enters main at once. Success cancels that job, shows the toMain button,
 * records the time in MMKV and starts the countdown coroutine. enterMain forwards the uri extra to
 * the main route and finishes this activity.
 */
package com.norritix.zp

import app.context.AppContextHolder
import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import androidx.lifecycle.lifecycleScope
import app.di.InjectableWebViewActivity
import app.di.SplashTreeTouchListener
import app.di.startCountDownCoroutine
import coil.load
import coil.request.ImageResult
import coil.request.ImageRequest
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import app.util3.ViewScreenUtils
import app.util3.ViewUtils
import javax.inject.Inject
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import zp.network.RequestUtils
import app.util2.DeviceInfo
import app.util2.FlagUtils

@Router(scheme = "norritix", host = "app", path = "/app/splash_tree")
class SplashTreeActivity : InjectableWebViewActivity() {

    @Inject
    lateinit var thirdPartyUtils: DeviceInfo

    @Inject
    lateinit var requestUtils2: RequestUtils

    @Inject
    lateinit var mFlagUtils: FlagUtils

    private val imageUrl: String? by lazy { intent.getStringExtra("image_url") }

    var splashDelayJob: Job? = null
    var dailySignJob: Job? = null

    fun enterMain() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "enter_main")
        val uri = intent.getStringExtra("uri")
        Request.build("norritix://app/app/main")
            .putExtra("uri", uri)
            .start(null, null)
        finish()
    }


    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding.cover.visibility = View.VISIBLE
        // Returning true makes the cover consume every touch, so nothing beneath it reacts.
        binding.cover.setOnTouchListener { _, _ -> true }

        binding.cover.load(imageUrl) {
            listener(object : ImageRequest.Listener {
                override fun onStart(request: ImageRequest) {
                    // 图片未加载完成时 3 秒后进入首页
                    splashDelayJob = lifecycleScope.launchWhenCreated {
                        delay(3000)
                        enterMain()
                    }
                }

                // A cancelled request leaves the 3-second job in place, so the timeout still
                // enters main.
                override fun onCancel(request: ImageRequest) {

                }

                override fun onError(request: ImageRequest, throwable: Throwable) {
                    splashDelayJob?.cancel()
                    enterMain()
                }

                override fun onSuccess(request: ImageRequest, metadata: ImageResult.Metadata) {
                    MobclickAgent.onEvent(AppContextHolder.applicationContext, "splash_daily_sign_show")
                    splashDelayJob?.cancel()
                    binding.toMain.visibility = View.VISIBLE
                    // Stores the current epoch milliseconds under last_to_splash_tree_date.
                    mFlagUtils.mmkv.putLong(System.currentTimeMillis(), "last_to_splash_tree_date")
                    dailySignJob = lifecycleScope.launchWhenCreated {
                        startCountDownCoroutine()
                    }
                }
            })
        }


        binding.statusBar.visibility = View.GONE
        binding.titleBar.visibility = View.GONE
        binding.webView.visibility = View.GONE
        binding.webView.setOnTouchListener(SplashTreeTouchListener(this))
        // The platform status_bar_height dimension is looked up by name. The status and title bars
        // are hidden, so toMain is pushed down by that height plus 6 dp to clear the system status
        // bar.
        val statusBarHeight = resources.getDimensionPixelSize(
            resources.getIdentifier(
                "status_bar_height", "dimen", "android"
            )
        )
        ViewUtils.setTopBottomMargin(
            binding.toMain,
            (statusBarHeight + ViewScreenUtils.dpToPx(6)),
            null
        )
        // Tapping toMain skips the wait and enters main directly.
        binding.toMain.setOnClickListener { enterMain() }
    }

}
