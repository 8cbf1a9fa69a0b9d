package com.norritix.zp.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.community.ui.CommunityPostTabFragment
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.robolectric.shadows.ShadowLog
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.experimental.LazyApplication

/** Community jobs (K1–K12) from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
@LazyApplication(LazyApplication.LazyLoad.ON)
class CommunityJobsTest : JobTestBase() {
    @Before fun logs() { ShadowLog.stream = System.out }

    private fun communityTab(main: MainActivity): CommunityPostTabFragment {
        main.findViewById<View>(R.id.communityItem).performClick()
        idle(10)
        return main.supportFragmentManager.fragments.filterIsInstance<CommunityPostTabFragment>().single()
    }

    @Test
    fun k1FeedShowsHotPosts() {
        val main = startApp()
        val tab = communityTab(main)
        idle(10)
        println("== community: " + texts(main).joinToString(" | "))
        println("== log: " + server.log)
        val pager = tab.view!!.findViewById<ViewPager>(R.id.viewPager)
        assertEquals(1, pager.currentItem)
        val hot = tab.pagerAdapter.fragments[1]
        val list = hot.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        assertTrue(texts(main).contains("本周爱心榜单出炉，感谢大家"))
    }
}
