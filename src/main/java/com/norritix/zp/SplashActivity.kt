/*
 * Shows either a first-run guide or a timed startup image, then opens MainActivity. Until the
 * "information_agree" flag is stored in flagUtils.mmkv, a three-page guide asks for agreement;
 * agreeing stores the flag, runs startup initialisation and home-data loading, and moves on. After
 * agreement, one startup entry is picked at random from the view model's config, among those
 * inside their time window and under their daily show limit. It is shown with a countdown and
 * counted per day in mmkv. Every path ends in goToMain, which forwards a page id or the incoming
 * "uri" extra to MainActivity.
 */
package com.norritix.zp

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.text.method.LinkMovementMethod
import android.view.View
import android.view.ViewGroup
import android.view.ViewStub
import android.widget.Button
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager
import com.norritix.zp.utils.ClickUtils
import compat.ContextServices
import app.context.AppContextHolder
import app.di.AppViewModel
import app.di.HiltBaseActivity
import app.di.PageChangeListener
import app.di.SplashCountDownTimer
import app.di.StartupLoadCallback
import app.task.StartupJob
import app.util2.AppStartupInitializer
import app.util2.DeviceInfo
import app.util2.FlagUtils
import app.util2.LinkSpanBuilder
import com.norritix.zp.ui.main.MainActivity
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.data.bean.SplashBean
import com.norritix.zp.view.GuideViewPagerIndicator
import dagger.hilt.android.AndroidEntryPoint
import imageload.ImageLoaders
import imagerequest.LoadRequest
import java.text.SimpleDateFormat
import java.util.Locale
import java.util.concurrent.atomic.AtomicBoolean
import javax.inject.Inject

@AndroidEntryPoint
class SplashActivity : HiltBaseActivity() {

    @Volatile
    var isRunning = false
    var hasStarted = false
    lateinit var mBinding: SplashBinding
    /**
     * Replaced in both branches of onCreate after the previous timer is cancelled, and cancelled
     * again in goToMain and onDestroy.
     */
    var countDownTimer: SplashCountDownTimer? = null
    var startupTask: StartupJob? = null
    val launched = AtomicBoolean(false)

    companion object {
        const val ZERO_VALUE = 0
    }

    /**
     * Its mmkv store holds the agreement flag and the per-day show counts.
     */
    @Inject
    lateinit var flagUtils: FlagUtils

    @Inject
    lateinit var thirdPartyUtils: AppStartupInitializer

    @Inject
    lateinit var appViewModel: AppViewModel

    @Inject
    lateinit var deviceInfoUtils: DeviceInfo

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // The inflated root is passed twice to SplashBinding, followed by the six looked-up views.
        val view = layoutInflater.inflate(R.layout.activity_splash, null, false)
        val root = view as ConstraintLayout
        // every bound view is required; a missing one fails with its resource name
        val relativeLayout = ViewBindings.findChildViewById(view, 2131296525) as RelativeLayout?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296525))
        val jumpText = ViewBindings.findChildViewById(view, 2131296549) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296549))
        val textView = ViewBindings.findChildViewById(view, 2131296736) as TextView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296736))
        val image = ViewBindings.findChildViewById(view, 2131296806) as ImageView?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131296806))
        val splashStub = ViewBindings.findChildViewById(view, 2131297659) as ViewStub?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297659))
        val guideStub = ViewBindings.findChildViewById(view, 2131297660) as ViewStub?
            ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(2131297660))
        mBinding = SplashBinding(root, root, relativeLayout, jumpText, textView, image, splashStub, guideStub)
        setContentView(root)
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "enter_splash")

        (mBinding.d as TextView).setOnClickListener { view ->
            if (ClickUtils.canClick("splash_jump")) {
                // A null page id makes goToMain fall back to the "uri" extra; ClickUtils.canClick
                // with a key gates repeated taps.
                goToMain(null)
            }
        }

        // Without the stored agreement flag the guide is shown; with it the splash path runs.
        if (!flagUtils.mmkv.getBoolean("information_agree", false)) {
            (mBinding.h as ViewStub).inflate()

            // These views exist only after the stub is inflated, so the lookups must follow
            // inflate().
            val tvSkip = findViewById<TextView>(R.id.tvSkip)!!
            val indicator = findViewById<GuideViewPagerIndicator>(R.id.vpi)!!
            val viewPager = findViewById<ViewPager>(R.id.viewPagerSplash)!!
            val view1 = layoutInflater.inflate(R.layout.view_splash_guide_1, viewPager, false)
            val view2 = layoutInflater.inflate(R.layout.view_splash_guide_2, viewPager, false)
            val view3 = layoutInflater.inflate(R.layout.view_splash_guide_3, viewPager, false)

            val protocolTv = view3.findViewById<TextView>(R.id.tv_protocol)!!
            protocolTv.movementMethod = LinkMovementMethod.getInstance()
            val protocolText = getString(R.string.string_splash_protocol_tips)
            // The LinkMovementMethod set above lets the spans built here respond to taps.
            protocolTv.text = LinkSpanBuilder.buildLinkText(this@SplashActivity, protocolText)

            view3.findViewById<Button>(R.id.agreeBtn)!!.setOnClickListener { view ->
                if (ClickUtils.canClick()) {
                    // The flag is stored first, so later launches skip the guide; startup
                    // initialisation runs only once agreement is given.
                    flagUtils.mmkv.putBoolean("information_agree", true)
                    thirdPartyUtils.init(this@SplashActivity.application)
                    appViewModel.fetchHomeData()
                    goToMain(null)
                }
            }
            // Declining closes the splash without storing the flag, so the guide returns on the
            // next launch.
            view3.findViewById<Button>(R.id.exitApp)!!.setOnClickListener { view ->
                finish()
            }
            val views = listOf(view1, view2, view3)
            // The indicator is sized to the page count, which is three here.
            indicator.setSize(views.size)
            viewPager.adapter = GuidePagerAdapter(views)
            viewPager.addOnPageChangeListener(
                PageChangeListener(indicator, tvSkip, this@SplashActivity, viewPager)
            )
            tvSkip.setOnClickListener {
                val index = viewPager.currentItem
                // Advances one page and stops at the last: from index 1 it moves to 2, and at
                // index 2 it does nothing.
                if (index!! < views.size - 1) {
                    viewPager.currentItem = index + 1
                }
            }
            // Any running timer is cancelled first so two never run at once.
            countDownTimer?.cancel()
            countDownTimer = SplashCountDownTimer(true, viewPager, this@SplashActivity).apply { start() }
        } else {
            (mBinding.g as ViewStub).inflate()
            // Agreement was given earlier, so initialisation and home loading start at once.
            thirdPartyUtils.init(this@SplashActivity.application)
            appViewModel.fetchHomeData()
            val config = appViewModel.startupConfig
            // Without a startup config there is nothing to show, and the activity goes straight to
            // main.
            if (config != null) {
                val manager = ContextServices.getSystemService(deviceInfoUtils.context, ConnectivityManager::class.java)
                val hasCapability = if (manager != null) {
                    // API 23 and later check the active network's INTERNET capability, while older
                    // versions use activeNetworkInfo; a missing manager or network counts as
                    // offline.
                    if (Build.VERSION.SDK_INT >= 23) {
                        val activeNetwork = manager.activeNetwork
                        if (activeNetwork != null) {
                            manager.getNetworkCapabilities(activeNetwork)
                                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
                        } else {
                            false
                        }
                    } else {
                        manager.activeNetworkInfo?.isAvailable ?: false
                    }
                } else {
                    false
                }
                if (hasCapability) {
                    val startupList = config.list
                    val currentTimeMillis = System.currentTimeMillis()
                    // Counts are keyed by calendar day, so a new day starts from an empty map;
                    // keys from earlier days are not removed.
                    val today = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())
                    val splashBean = flagUtils.mmkv.getObject("splash_count_key_$today") as SplashBean?
                    val dimensionMap = splashBean?.map?.toMutableMap() ?: mutableMapOf()
                    // startups inside their time window that have not reached today's show limit
                    val dimensionList = startupList?.filter { startup ->
                        startup.startTime <= currentTimeMillis && startup.endTime >= currentTimeMillis
                                && startup.dailyShow > (dimensionMap[startup.id] ?: 0)
                    }
                    // One eligible entry is picked at random; a null or empty list gives null and
                    // leads to goToMain.
                    val startup = dimensionList?.randomOrNull()

                    if (startup != null) {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "splash_event_exposure")
                        val imageView = mBinding.f as ImageView
                        val imageUrl = startup.imageUrl
                        val imageLoader = ImageLoaders.get(imageView.context)
                        val builder = LoadRequest.Builder(imageView.context)
                        builder.data = imageUrl
                        builder.target(imageView)
                        builder.listener = StartupLoadCallback(this@SplashActivity, startup)
                        // The image loads asynchronously, and StartupLoadCallback receives this
                        // activity and the chosen entry.
                        imageLoader.enqueue(builder.build())
                        val tvSplashJump = mBinding.d as TextView
                        countDownTimer?.cancel()
                        countDownTimer = SplashCountDownTimer(false, tvSplashJump, this@SplashActivity).apply { start() }

                        val key = startup.id
                        // Increments the entry's count for today: absent becomes 1 and 2 becomes
                        // 3, so an entry with dailyShow 3 is then filtered out for the rest of the
                        // day.
                        dimensionMap[key] = dimensionMap[key]?.plus(1) ?: 1
                        val saveDate = SimpleDateFormat("yyyy-MM-dd", Locale.CHINA).format(System.currentTimeMillis())
                        flagUtils.mmkv.putObject("splash_count_key_$saveDate", SplashBean(dimensionMap))
                        // Returns without opening main; the countdown timer and the load callback
                        // both hold this activity, and the jump click still works.
                        return
                    }
                    goToMain(null)
                    return
                }
            }
            // Reached when the config is null or the network check fails.
            goToMain(null)
        }
    }

    /**
     * Can be called from any thread, since the work is posted to the UI thread. An explicit page
     * id wins over the "uri" extra passed in by ProxyActivity; with neither, MainActivity starts
     * without the extra.
     */
    fun goToMain(pageId: String?) {
        runOnUiThread {
            // Cancelled first so the countdown stops once main is being opened.
            countDownTimer?.cancel()
            val intent = Intent(this, MainActivity::class.java).apply {
                setPageToIntent(pageId ?: this@SplashActivity.intent.getStringExtra("uri"))
            }
            startActivity(intent)
            finish()
            overridePendingTransition(android.R.anim.fade_in, android.R.anim.fade_out)
        }
    }

    /** Hands a link on to MainActivity, which routes its `uri` extra on create. */
    private fun Intent.setPageToIntent(pageId: String?) {
        if (pageId != null) putExtra("uri", pageId)
    }

    override fun onResume() {
        super.onResume()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops a countdown that is still running when the activity is destroyed without reaching
        // goToMain.
        countDownTimer?.cancel()
    }

    /**
     * Serves a fixed list of prebuilt page views. Each page is its own key object, so
     * isViewFromObject compares the view with the key, and pages are re-added rather than inflated
     * again.
     */
    class GuidePagerAdapter(val pages: List<View>) : PagerAdapter() {

        override fun getCount(): Int = pages.size

        override fun isViewFromObject(view: View, `object`: Any) = view == `object`

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            container.addView(pages[position])
            return pages[position]
        }

        override fun destroyItem(container: ViewGroup, position: Int, `object`: Any) {
            // Removes the page from the pager but keeps it in the list, so instantiateItem can add
            // it back later.
            container.removeView(pages[position])
        }
    }
}
