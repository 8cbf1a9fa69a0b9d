package com.norritix.zp.jobs

import android.content.Intent
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.net.Uri
import android.view.View
import android.widget.Button
import android.widget.TextView
import app.update.UpdateOptionsDialogFragment
import com.norritix.zp.JobTestBase
import com.norritix.zp.ProxyActivity
import com.norritix.zp.R
import com.norritix.zp.SplashActivity
import com.norritix.zp.SplashTreeActivity
import com.norritix.zp.UPushActivity
import com.norritix.zp.ui.goods.HotGoodsActivity
import com.norritix.zp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowNetworkCapabilities
import stubserver.Release

/** Entry points: the startup ad, the daily-sign tree splash, a push notification, an outside link opened on a cold start, the update prompt. */
@RunWith(RobolectricTestRunner::class)
class EntryJobsTest : JobTestBase() {

    /** A web link naming an app route starts the app, and the route opens behind the start. */
    @Test
    fun externalLinkOpensItsScreenAfterTheStart() {
        val link = Uri.parse("https://h5.sampleapp.example/#/open?url=" + Uri.encode("norritix://app/app/hot_goods"))
        val proxy = Robolectric.buildActivity(ProxyActivity::class.java, Intent(Intent.ACTION_VIEW, link)).setup().get()
        val splash = follow(proxy, SplashActivity::class.java)
        assertEquals("norritix://app/app/hot_goods", splash.intent.getStringExtra("uri"))
        val skip = splash.findViewById<TextView>(R.id.tvSkip)
        skip.performClick()
        skip.performClick()
        splash.findViewById<Button>(R.id.agreeBtn).performClick()
        idle()
        val main = follow(splash, MainActivity::class.java)
        follow(main, HotGoodsActivity::class.java)
    }

    /** Opened again while the app runs, the splash shows the startup ad, whose tip opens its link. */
    @Test
    fun laterLaunchShowsTheStartupAdAndItsLink() {
        val main0 = startApp()
        // The device is online: its active network reaches the internet.
        val connectivity = main0.getSystemService(ConnectivityManager::class.java)
        val capabilities = ShadowNetworkCapabilities.newInstance()
        shadowOf(capabilities).addCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET)
        shadowOf(connectivity).setNetworkCapabilities(connectivity.activeNetwork, capabilities)
        idle(10)
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        idle(10)
        val tips = splash.findViewById<TextView>(R.id.tipsText)
        assertEquals("点击查看好物", tips.text.toString())
        tips.performClick()
        idle()
        val main = follow(splash, MainActivity::class.java)
        follow(main, HotGoodsActivity::class.java)
    }

    /** The daily-sign tree splash shows its image, and "to main" enters the main screen with the link. */
    @Test
    fun treeSplashShowsTheDailyImageThenEntersMain() {
        val main = startApp()
        val start = Intent(main, SplashTreeActivity::class.java)
            .putExtra("image_url", System.getProperty("zp.api.base") + "static/img/daysign_1.png")
            .putExtra("uri", "norritix://app/app/hot_goods")
        val tree = Robolectric.buildActivity(SplashTreeActivity::class.java, start).setup().get()
        idle(10)
        val toMain = tree.findViewById<View>(R.id.toMain)
        assertTrue(toMain.isShown)
        toMain.performClick()
        idle()
        val next = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertEquals("norritix://app/app/hot_goods", next.getStringExtra("uri"))
        assertTrue(tree.isFinishing)
    }

    /** A tapped push notification whose message names an app link starts the app with it. */
    @Test
    fun pushNotificationStartsTheAppWithItsLink() {
        val body = """{"custom": "norritix://app/app/hot_goods", "extra": {}}"""
        val push = Robolectric.buildActivity(UPushActivity::class.java, Intent().putExtra("body", body)).setup().get()
        val splash = follow(push, SplashActivity::class.java)
        assertEquals("norritix://app/app/hot_goods", splash.intent.getStringExtra("uri"))
        assertTrue(push.isFinishing)
    }

    /** A newer release on the server brings the update prompt up; confirming installs the download. */
    @Test
    fun newerReleaseShowsTheUpdatePrompt() {
        server.state.release = Release("9.9.9", 999, "Faster and lighter")
        val main = startApp()
        idle(20)
        val prompt = main.supportFragmentManager.findFragmentByTag("UpdateDialogFragment")
        assertTrue(prompt is UpdateOptionsDialogFragment)
        // Confirming downloads the package from the server and hands it to the installer.
        (prompt as UpdateOptionsDialogFragment).requireView().findViewById<View>(R.id.confirm).performClick()
        idleUntil(10000) { shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null }
        val install = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("application/vnd.android.package-archive", install.type)
    }
}
