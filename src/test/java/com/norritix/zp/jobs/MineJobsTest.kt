package com.norritix.zp.jobs

import android.text.Spanned
import android.text.style.ClickableSpan
import android.widget.Button
import android.widget.TextView
import app.auth.task.AppConstants
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.SplashActivity
import com.norritix.zp.ui.web.PlainWebViewActivity
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Mine tab, social and web-page jobs (U1–U9, W1–W2) from the app's start. */
@RunWith(RobolectricTestRunner::class)
class MineJobsTest : JobTestBase() {

    /** W2: the consent text's privacy link opens the plain web page on the privacy address. */
    @Test
    fun plainWebShowsTheConsentsPrivacyPage() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val skip = splash.findViewById<TextView>(R.id.tvSkip)
        skip.performClick()
        skip.performClick()
        val protocol = splash.findViewById<TextView>(R.id.tv_protocol)
        val text = protocol.text as Spanned
        val spans = text.getSpans(0, text.length, ClickableSpan::class.java)
        val at = text.indexOf(splash.getString(R.string.link_text2))
        spans.single { text.getSpanStart(it) == at }.onClick(protocol)
        idle()
        val web = follow(splash, PlainWebViewActivity::class.java)
        assertEquals(AppConstants.e, shadowOf(web.binding.webView).lastLoadedUrl)
    }
}
