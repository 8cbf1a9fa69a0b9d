package com.norritix.zp.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.community.ui.CommunityPostTabFragment
import app.comment.CommentInputDialogFragment
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.data.database.ZpDatabase
import com.norritix.zp.ui.community.PostDetailActivity
import com.norritix.zp.ui.community.PostListFragment
import com.norritix.zp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog

/** Community jobs (K1–K12) from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest : JobTestBase() {
    /** A fresh process: the database the app keeps in a static (the stored account) is opened anew. */
    @Before fun freshProcess() { ShadowLog.stream = System.out; ZpDatabase.instance = null }

    private fun communityTab(main: MainActivity): CommunityPostTabFragment {
        main.findViewById<View>(R.id.communityItem).performClick()
        idle(10)
        return main.supportFragmentManager.fragments.filterIsInstance<CommunityPostTabFragment>().single()
    }

    /** The list of the community tab's page [index] (0 newest, 1 hot, 2 follow). */
    private fun page(tab: CommunityPostTabFragment, index: Int): PostListFragment = tab.pagerAdapter.fragments[index]

    private fun firstRow(list: PostListFragment): View =
        list.view!!.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) ?: throw AssertionError("no rows")

    /** The post the seed makes hottest (the most likes), with a comment on it. */
    private fun hotPost(): String = server.edit {
        val p = posts.maxByOrNull { it.likes.size }!!
        addComment(users[1], 2, p.id, "写得真好"); p.id
    }

    @Test
    fun k1FeedOpensOnHotWithTitlesOverTheirLists() {
        val main = startApp()
        val tab = communityTab(main)
        val titles = texts(main)
        println("== community: " + titles.joinToString(" | "))
        assertEquals(listOf("Newest", "Hot", "Following"), titles.dropWhile { it != "Newest" }.take(3))
        assertEquals(1, tab.view!!.findViewById<ViewPager>(R.id.viewPager).currentItem)
        assertEquals(5, page(tab, 1).adapter.itemCount)
        assertEquals("本周爱心榜单出炉，感谢大家", page(tab, 1).adapter.snapshot().first()!!.post.content)
        // the follow list asks an anonymous user to log in
        assertTrue(texts(main).contains(main.getString(R.string.text_hint_login)))
        assertTrue(server.log.contains("v1/app/community/postlistbyhot 1"))
    }

    @Test
    fun k4RowOpensPostDetailWithComments() {
        val id = hotPost()
        val main = startApp()
        val tab = communityTab(main)
        firstRow(page(tab, 1)).performClick()
        idle()
        val detail = follow(main, PostDetailActivity::class.java)
        idle(10)
        println("== detail: " + texts(detail).joinToString(" | "))
        assertTrue(texts(detail).contains("本周爱心榜单出炉，感谢大家"))
        assertEquals(listOf("写得真好"), detail.loadingDialog.differ.currentList.map { it.content })
        assertTrue(server.log.contains("v1/app/community/post 1"))
    }

    /** Logs in, opens the community tab and the hottest post's detail. */
    private fun openHotDetail(): PostDetailActivity {
        hotPost()
        val main = login()
        val tab = communityTab(main)
        firstRow(page(tab, 1)).performClick()
        idle()
        return follow(main, PostDetailActivity::class.java).also { idle(10) }
    }

    @Test
    fun k5CommentFromDetailIsPostedAndListed() {
        val detail = openHotDetail()
        detail.findViewById<View>(R.id.comment_button).performClick()
        idle()
        val input = detail.supportFragmentManager.findFragmentByTag("CommentInputDialogFragment") as CommentInputDialogFragment
        input.binding.edit.setText("我也想要")
        input.binding.send.performClick()
        idle(10)
        println("== commented: " + server.log)
        assertTrue(server.edit { comments.any { it.content == "我也想要" && user(it.userId)?.phone == "13800000001" } })
        assertTrue(detail.loadingDialog.differ.currentList.any { it.content == "我也想要" })
    }

    @Test
    fun k8FollowAuthorFromDetail() {
        val detail = openHotDetail()
        detail.findViewById<View>(R.id.focusFriend).performClick()
        idle(10)
        println("== followed: " + texts(detail).joinToString(" | ") + " " + server.log)
        val author = server.edit { posts.maxByOrNull { it.likes.size }!!.userId }
        assertTrue(server.edit { author in users.first { it.phone == "13800000001" }.follows })
    }

    @Test
    fun k2LikeInFeedIsStoredAndCounted() {
        val main = login()
        val tab = communityTab(main)
        val row = firstRow(page(tab, 1))
        row.findViewById<View>(R.id.likeLayout).performClick()
        idle()
        val liked = server.edit { posts.maxByOrNull { it.likes.size }!!.likes.any { user(it)?.phone == "13800000001" } }
        assertTrue(server.log.toString(), liked)
        println("== liked: " + texts(main).joinToString(" | "))
    }
}
