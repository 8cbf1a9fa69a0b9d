package com.norritix.zp

import android.app.Activity
import android.view.View
import android.widget.Button
import android.widget.TextView
import androidx.viewpager.widget.ViewPager
import androidx.viewpager2.widget.ViewPager2
import com.norritix.zp.ui.main.MainActivity
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/**
 * The app from its start: a fresh install opens the guide, the consent on its last page
 * opens the main screen, whose bottom bar switches the tabs. Run alone, it is the README's start
 * command: it prints what each screen shows.
 */
@RunWith(RobolectricTestRunner::class)
class StartTest : JobTestBase() {
    /** Prints the activity and the texts it shows. */
    private fun show(activity: Activity) {
        idle()
        println("== ${activity.javaClass.simpleName}: " + texts(activity).joinToString(" | "))
    }

    @Test
    fun guideThenConsentOpensMainWithItsTabs() {
        val splash = Robolectric.buildActivity(SplashActivity::class.java).setup().get()
        val pager = splash.findViewById<ViewPager>(R.id.viewPagerSplash)
        assertEquals(3, pager.adapter!!.count)
        show(splash)
        val skip = splash.findViewById<TextView>(R.id.tvSkip)
        skip.performClick()
        skip.performClick()
        assertEquals(2, pager.currentItem)
        show(splash)

        splash.findViewById<Button>(R.id.agreeBtn).performClick()
        idle()
        assertTrue(MMKV.mmkvWithID("mmkv_flag_id", 2).getBoolean("information_agree", false))
        val next = shadowOf(splash).nextStartedActivity
        assertEquals(MainActivity::class.java.name, next.component!!.className)
        assertTrue(splash.isFinishing)

        val main = Robolectric.buildActivity(MainActivity::class.java, next).setup().get()
        show(main)
        val tabs = main.findViewById<ViewPager2>(R.id.viewPager)
        assertEquals(4, tabs.adapter!!.itemCount)
        main.findViewById<View>(R.id.communityItem).performClick()
        idle()
        assertEquals(1, tabs.currentItem)
        show(main)
    }
}
