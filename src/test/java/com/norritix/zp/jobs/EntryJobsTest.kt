package com.norritix.zp.jobs

import android.content.Intent
import android.net.Uri
import android.widget.Button
import android.widget.TextView
import app.update.UpdateOptionsDialogFragment
import com.norritix.zp.JobTestBase
import com.norritix.zp.ProxyActivity
import com.norritix.zp.R
import com.norritix.zp.SplashActivity
import com.norritix.zp.UPushActivity
import com.norritix.zp.ui.goods.HotGoodsActivity
import com.norritix.zp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import stubserver.Release

/** Entry points (S4, S5, S7): a push notification, an outside link opened on a cold start, the update prompt. */
@RunWith(RobolectricTestRunner::class)
class EntryJobsTest : JobTestBase() {

    /** S5: a web link naming an app route starts the app, and the route opens behind the start. */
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

    /** S4: a tapped push notification whose message names an app link starts the app with it. */
    @Test
    fun pushNotificationStartsTheAppWithItsLink() {
        val body = """{"custom": "norritix://app/app/hot_goods", "extra": {}}"""
        val push = Robolectric.buildActivity(UPushActivity::class.java, Intent().putExtra("body", body)).setup().get()
        val splash = follow(push, SplashActivity::class.java)
        assertEquals("norritix://app/app/hot_goods", splash.intent.getStringExtra("uri"))
        assertTrue(push.isFinishing)
    }

    /** S7: a newer release on the server brings the update prompt up on the main screen. */
    @Test
    fun newerReleaseShowsTheUpdatePrompt() {
        server.state.release = Release("9.9.9", 999, "Faster and lighter")
        val main = startApp()
        idle(20)
        val prompt = main.supportFragmentManager.findFragmentByTag("UpdateDialogFragment")
        assertTrue(prompt is UpdateOptionsDialogFragment)
    }
}
