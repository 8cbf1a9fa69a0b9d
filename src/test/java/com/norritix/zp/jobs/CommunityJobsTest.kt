/*
 * Drives the community, topic and message screens under Robolectric, from a cold start or a login,
 * and checks each tap against both the shown views and the server's stored data read through
 * server.edit. Each test first seeds or edits server data, then starts the app and moves through
 * helpers that click, idle so queued work settles, and take up the activity that was started. The
 * server object and the database static cleared before each test are the only shared state.
 * Helpers such as communityTab, page, firstRow, editor and pickMenu each rely on the screen the
 * previous step opened, so they must be called in that order.
 */
package com.norritix.zp.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager.widget.ViewPager
import app.community.ui.CommunityPostTabFragment
import app.comment.CommentInputDialogFragment
import com.didi.drouter.router.Request
import com.norritix.zp.JobTestBase
import app.dialog.MessageDialog
import com.norritix.zp.dialog.common.ReportDialogFragment
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import com.norritix.zp.ui.login.LoginActivity
import com.norritix.zp.ui.community.TalkDetailActivity
import com.norritix.zp.ui.community.TalkListActivity
import com.norritix.zp.ui.message.MessageActivity
import message.MessageCenterFragment
import org.robolectric.Robolectric
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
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

/** Community jobs from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class CommunityJobsTest : JobTestBase() {
    /** A fresh process: the database the app keeps in a static (the stored account) is opened anew. */
    @Before fun freshProcess() { ShadowLog.stream = System.out; ZpDatabase.instance = null }

    /**
     * Clicks the bottom bar's community item and idles ten rounds so the tab fragment is attached
     * and its lists have loaded. single() then fails the test if no CommunityPostTabFragment, or
     * more than one, is attached.
     */
    private fun communityTab(main: MainActivity): CommunityPostTabFragment {
        main.findViewById<View>(R.id.communityItem).performClick()
        idle(10)
        return main.supportFragmentManager.fragments.filterIsInstance<CommunityPostTabFragment>().single()
    }

    /** The list of the community tab's page [index] (0 newest, 1 hot, 2 follow). */
    private fun page(tab: CommunityPostTabFragment, index: Int): PostListFragment = tab.pagerAdapter.fragments[index]

    /**
     * Returns the recycler's first laid-out child, which is the top row on screen. getChildAt
     * gives null on an empty list, and that null becomes an AssertionError, so the failure names
     * the cause instead of surfacing later as a null pointer.
     */
    private fun firstRow(list: PostListFragment): View =
        list.view!!.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0) ?: throw AssertionError("no rows")

    /** The post the seed makes hottest (the most likes), with a comment on it. */
    private fun hotPost(): String = server.edit {
        // Picks the post with the largest likes set. Among equal counts maxByOrNull keeps the
        // earliest one, and !! fails the test if the seed has no posts.
        val p = posts.maxByOrNull { it.likes.size }!!
        // Type 2 is the type these tests give to comments on a post; goods comments use 1 and
        // replies to a comment use 3. The post id is the block's last expression, so it is what
        // edit returns.
        addComment(users[1], 2, p.id, "写得真好"); p.id
    }

    @Test
    fun feedOpensOnHotWithTitlesOverTheirLists() {
        val main = startApp()
        val tab = communityTab(main)
        val titles = texts(main)
        println("== community: " + titles.joinToString(" | "))
        // dropWhile skips every label shown before "Newest", so unrelated earlier texts don't
        // matter; take(3) then requires the three titles in exactly this order.
        assertEquals(listOf("Newest", "Hot", "Follow"), titles.dropWhile { it != "Newest" }.take(3))
        // Page 1 is the hot page, so the pager opens on hot rather than on its first page.
        assertEquals(1, tab.view!!.findViewById<ViewPager>(R.id.viewPager).currentItem)
        // The seed gives the hot list five posts; snapshot() is read right after, so the load must
        // already be finished here.
        assertEquals(5, page(tab, 1).adapter.itemCount)
        assertEquals("本周爱心榜单出炉，感谢大家", page(tab, 1).adapter.snapshot().first()!!.post.content)
        // the follow list asks an anonymous user to log in
        assertTrue(texts(main).contains(main.getString(R.string.text_hint_login)))
        // The server log must hold the hot-list request in exactly this form, which shows the list
        // came from the server and not from a cache.
        assertTrue(server.log.contains("v1/app/community/postlistbyhot 1"))
    }

    @Test
    fun followingListsThePostsOfWhomIFollow() {
        // the seed's 小林 follows 阿青 and 老周; his own post is not theirs
        val main = login("13800000001")
        // Logs in as the seed user with this phone; the next call switches to the community tab of
        // that logged-in session.
        val tab = communityTab(main)
        click(main.window.decorView, "Following")
        idle(10)
        // substringBefore("#") cuts off the topic tags that follow a post's text, so only the text
        // itself is compared. The !! fails the test if a placeholder entry is still in the
        // snapshot.
        val shown = page(tab, 2).adapter.snapshot().map { it!!.post.content.substringBefore("#") }
        println("== following: $shown")
        // The list is compared with its order, so the following feed must list these two posts in
        // this order.
        assertEquals(listOf("把旧木箱改成了小书架", "这本书陪我度过了大学时光"), shown)
    }

    @Test
    fun rowOpensPostDetailWithComments() {
        // The comment is added before the app starts, so the detail's first load already includes
        // it.
        val id = hotPost()
        val main = startApp()
        val tab = communityTab(main)
        // The top row of the hot page is the post hotPost just picked, because that list is
        // ordered with the most-liked post first.
        firstRow(page(tab, 1)).performClick()
        idle()
        val detail = follow(main, PostDetailActivity::class.java)
        idle(10)
        println("== detail: " + texts(detail).joinToString(" | "))
        assertTrue(texts(detail).contains("本周爱心榜单出炉，感谢大家"))
        // The comments are read from the adapter's differ currentList, so this checks what the
        // list holds rather than the text laid out on screen.
        assertEquals(listOf("写得真好"), detail.loadingDialog.differ.currentList.map { it.content })
        assertTrue(server.log.contains("v1/app/community/post 1"))
    }

    /** Logs in, opens the community tab and the hottest post's detail. */
    private fun openHotDetail(phone: String = "13800000001"): PostDetailActivity {
        // hotPost runs before login so the comment exists by the time the detail loads.
        hotPost()
        val main = login(phone)
        val tab = communityTab(main)
        firstRow(page(tab, 1)).performClick()
        idle()
        // The extra idle lets the detail's data requests finish before the caller starts
        // asserting.
        return follow(main, PostDetailActivity::class.java).also { idle(10) }
    }

    @Test
    fun commentFromDetailIsPostedAndListed() {
        val detail = openHotDetail()
        detail.findViewById<View>(R.id.comment_button).performClick()
        idle()
        // The input dialog is found by its fragment tag; the cast fails the test if the fragment
        // under that tag is of another type.
        val input = detail.supportFragmentManager.findFragmentByTag("CommentInputDialogFragment") as CommentInputDialogFragment
        input.binding.edit.setText("我也想要")
        input.binding.send.performClick()
        idle(10)
        println("== commented: " + server.log)
        // Both the text and the author are checked on the server, so the comment must be stored
        // under the logged-in phone and not just shown.
        assertTrue(server.edit { comments.any { it.content == "我也想要" && user(it.userId)?.phone == "13800000001" } })
        // The detail's own list must show the new comment without being reopened.
        assertTrue(detail.loadingDialog.differ.currentList.any { it.content == "我也想要" })
    }

    @Test
    fun likeOnDetailIsStoredAndShown() {
        // a new user: the seed's users have liked the hottest post already
        val detail = openHotDetail("13800000012")
        // likeNum is read before the tap so the check that follows compares against the count
        // shown for this user.
        val before = detail.likeNum
        detail.findViewById<View>(R.id.like_button).performClick()
        // Waits for both the count to rise by one and the button to be enabled again, so the
        // assertions don't run while the like request is still in flight.
        idleUntil { detail.likeNum == before + 1 && detail.mBinding.likeButton.isEnabled }
        println("== liked on detail: " + texts(detail).joinToString(" | "))
        assertTrue(server.edit { posts.maxByOrNull { it.likes.size }!!.likes.any { user(it)?.phone == "13800000012" } })
        assertTrue(detail.liked)
        // For example, a count of 5 before the tap must read "6" after it.
        assertEquals("${before + 1}", detail.mBinding.likeText.text.toString())
    }

    @Test
    fun followAuthorFromDetail() {
        // the author follows me and I don't follow back: the detail offers Follow, and the tap makes us mutual
        val author = server.edit {
            // The author of the most-liked post; !! fails if that post's user id matches no user.
            val a = user(posts.maxByOrNull { it.likes.size }!!.userId)!!
            val me = users.first { it.phone == "13800000001" }
            // Sets up a one-way follow: the author follows the tester and the tester does not
            // follow back. The edit block returns the author's id.
            me.follows -= a.id; a.follows += me.id; a.id
        }
        val detail = openHotDetail()
        val button = detail.findViewById<android.widget.TextView>(R.id.focusFriend)
        // Before the tap the button offers a plain follow, not a mutual one.
        assertEquals(detail.getString(R.string.focus_friend), button.text.toString())
        button.performClick()
        idle(10)
        println("== followed: " + texts(detail).joinToString(" | ") + " " + server.log)
        // The server now lists the author among the tester's follows.
        assertTrue(server.edit { author in users.first { it.phone == "13800000001" }.follows })
        // The view is looked up again so the text is read after the screen's update.
        assertEquals(detail.getString(R.string.mutual_focus), detail.findViewById<android.widget.TextView>(R.id.focusFriend).text.toString())
    }

    @Test
    fun likeInFeedIsStoredAndCounted() {
        // a new user: the seed's users have liked the hottest post already
        val main = login("13800000012")
        val tab = communityTab(main)
        // The hot page's top row is the most-liked post, the same one the server check below
        // reads.
        val row = firstRow(page(tab, 1))
        row.findViewById<View>(R.id.likeLayout).performClick()
        idle()
        val liked = server.edit { posts.maxByOrNull { it.likes.size }!!.likes.any { user(it)?.phone == "13800000012" } }
        // The server log is passed as the failure message, so a missing like request shows which
        // calls were made.
        assertTrue(server.log.toString(), liked)
        println("== liked: " + texts(main).joinToString(" | "))
    }

    /** The activity the app started without a context (routes started with a null context land on the application). */
    private fun <T : android.app.Activity> followApp(type: Class<T>): T {
        // nextStartedActivity takes the oldest intent still queued on the application, so each
        // call consumes one start; null fails the test.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity ?: throw AssertionError("nothing started")
        // Only the class name is compared, because the intent carries no other identity to check.
        assertEquals(type.name, intent.component?.className)
        // setup() creates, starts and resumes the activity from the very intent that was started,
        // and idle(10) lets its loads finish.
        return Robolectric.buildActivity(type, intent).setup().get().also { idle(10) }
    }

    private fun list(activity: android.app.Activity): RecyclerView = activity.findViewById(R.id.recycler_view)

    @Test
    fun k10k11TopicListOpensTopicWithItsPosts() {
        val main = startApp()
        // no screen of the app links the topic list: its route is started as a link would
        Request.build("norritix://app/app/talk_list").start(main)
        idle()
        val talks = follow(main, TalkListActivity::class.java)
        println("== talks: " + texts(talks).joinToString(" | "))
        assertTrue(texts(talks).containsAll(listOf("#闲置新生", "#读书角", "#旧物改造")))
        // The "#" texts give the topic titles in row order, so the title's position among them is
        // used as the child index. This relies on each row showing exactly one "#" text and all
        // rows being laid out; containsAll above guarantees indexOf never returns -1.
        list(talks).getChildAt(texts(talks).filter { it.startsWith("#") }.indexOf("#读书角")).performClick()
        idle()
        val topic = follow(talks, TalkDetailActivity::class.java)
        idle(10)
        println("== topic: " + texts(topic).joinToString(" | "))
        assertTrue(texts(topic).contains("#读书角"))
        // startsWith is used because the post text is followed by its topic tags.
        assertTrue(texts(topic).any { it.startsWith("这本书陪我度过了大学时光") })
    }

    @Test
    fun m1m2MessageCentreOpensMessagesOfAType() {
        server.edit {
            // Adds a new user with this phone, and takes the first seed user as the sender of the
            // notification.
            val me = addUser("13800000011", "Tester"); val other = users.first()
            // Gives that user one "like" notification about the first post, sent by the first seed
            // user.
            notify(me.id, "like", "小林 赞了你", "", 2, posts.first().id, other.id)
        }
        val main = login("13800000011")
        main.findViewById<View>(R.id.messageItem).performClick()
        idle(10)
        println("== centre: " + texts(main).joinToString(" | "))
        val centre = main.supportFragmentManager.fragments.filterIsInstance<MessageCenterFragment>().single()
        val rows = centre.view!!.findViewById<RecyclerView>(R.id.recycler_view)
        // first throws if no row shows the like type label, which fails the test with
        // NoSuchElementException.
        val likeRow = (0 until rows.childCount).map { rows.getChildAt(it) }.first { row -> texts(row).contains(main.getString(R.string.message_type_like)) }
        likeRow.performClick()
        idle()
        // The message centre starts the messages screen without an activity context, so it is
        // taken from the application's start queue.
        val messages = followApp(MessageActivity::class.java)
        println("== messages: " + texts(messages).joinToString(" | ") + " " + server.log)
        assertTrue(texts(messages).containsAll(listOf("小林", "今天把耳机送出去了，对方很开心#闲置新生#")))
        // a tap opens the liked post (without jumping to its comments)
        list(messages).getChildAt(0).performClick()
        idle()
        val detail = followApp(PostDetailActivity::class.java)
        // The detail opened for the post named in the notification.
        assertEquals(server.edit { posts.first().id }, detail.intent.getStringExtra("post_id"))
        // getIntExtra's default is 0, so this also passes when the extra is left out; either way
        // the comments are not jumped to.
        assertEquals(0, detail.intent.getIntExtra("is_comment", 0))
    }

    /** A reply to a comment on my goods is listed under goods comments and opens the goods at its comments. */
    @Test
    fun replyOnMyGoodsOpensTheGoodsComments() {
        val goodsId = server.edit {
            // The goods is placed in the first seed goods' sub-category; !! fails if that goods
            // has none.
            val me = addUser("13800000011", "Tester"); val g = addGoods(me, "一箱童书", goods.first().subCategoryId!!)
            // A type 1 comment by the tester on their own goods, then a type 3 reply to that
            // comment by the first seed user. The goods id is returned.
            val c = addComment(me, 1, g.id, "都是绘本"); addComment(users.first(), 3, c.id, "还在吗"); g.id
        }
        val main = login("13800000011")
        // The messages route is opened directly, filtered to the goods_comment type.
        Request.build("norritix://app/app/message").putExtra("type", "goods_comment").start(main)
        idle()
        val messages = follow(main, MessageActivity::class.java)
        assertTrue(texts(messages).toString(), texts(messages).containsAll(listOf("还在吗", "一箱童书")))
        list(messages).getChildAt(0).performClick()
        idle()
        // The row tap starts the goods detail through the application, so the intent is read from
        // there rather than from the messages activity.
        val intent = shadowOf(RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals("com.norritix.zp.ui.goods.GoodsDetailActivity", intent.component?.className)
        // Both extras are compared as one pair, so a failure shows the goods id and the flag
        // together.
        assertEquals(goodsId to 1, intent.getStringExtra("goods_id") to intent.getIntExtra("is_comment", 0))
    }

    /** The detail's "more" menu, and a tap on its item [title]. */
    private fun pickMenu(detail: PostDetailActivity, title: Int) {
        // The more button opens the action dialog; the idle lets the fragment show before it is
        // looked up by tag.
        detail.findViewById<View>(R.id.more_button).performClick()
        idle()
        val menu = detail.supportFragmentManager.findFragmentByTag("CommonActionDialogFragment") as androidx.fragment.app.DialogFragment
        // The menu's rows live somewhere inside the dialog window's view tree, so findList
        // searches that tree for the recycler.
        val rows = menu.dialog!!.window!!.decorView.let { findList(it) }
        (0 until rows.childCount).map { rows.getChildAt(it) }.first { texts(it).contains(detail.getString(title)) }.performClick()
        idle()
    }

    /**
     * Depth-first search that returns the first RecyclerView in child order. A branch with no list
     * ends in a leaf that throws NoSuchElementException; runCatching turns that into null so the
     * next child is tried. If no child has a list, firstNotNullOf throws in turn, and the parent
     * level catches it the same way.
     */
    private fun findList(view: View): RecyclerView = when (view) {
        is RecyclerView -> view
        is android.view.ViewGroup -> (0 until view.childCount).firstNotNullOf { runCatching { findList(view.getChildAt(it)) }.getOrNull() }
        else -> throw NoSuchElementException()
    }

    @Test
    fun authorDeletesOwnPostAfterConfirming() {
        // Logs in with this phone because the test has the hottest post's author delete it; the
        // remove item is picked from that user's menu.
        val detail = openHotDetail("13800000005")
        pickMenu(detail, R.string.remove)
        (ShadowDialog.getLatestDialog() as MessageDialog).binding.btnPositive.performClick()
        idle(10)
        // A status below zero is how the server marks the post as removed.
        assertTrue(server.edit { posts.maxByOrNull { it.likes.size }!!.status < 0 })
        assertTrue(detail.isFinishing)
    }

    @Test
    fun reportPostWithReason() {
        val detail = openHotDetail()
        pickMenu(detail, R.string.report)
        val report = detail.supportFragmentManager.findFragmentByTag("ReportDialogFragment") as ReportDialogFragment
        // the sixth box, "Something else", is sent as the reason its text names
        report.checkBoxes[5].performClick()
        report.dialog!!.findViewById<View>(R.id.textDialogConfirm).performClick()
        idle(10)
        println("== reported: " + server.edit { reports.toList() } + " " + ShadowToast.getTextOfLatestToast())
        val post = server.edit { posts.maxByOrNull { it.likes.size }!!.id }
        // Exactly one report must be stored. Its second field must be 3, and its third must be the
        // post id, a colon, then the checked box's text.
        assertEquals(listOf(3 to "$post:" + report.checkBoxes[5].text), server.edit { reports.map { it.second to it.third } })
        assertEquals(detail.getString(R.string.toast_report_success), ShadowToast.getTextOfLatestToast())
    }

    /** Opens topic [text]'s detail (as a link would: no screen links the topic list) and taps "join". */
    private fun joinTopic(main: MainActivity, text: String): com.norritix.zp.ui.community.PublishPostActivity {
        // The topic is looked up by its text without the "#" the screens show.
        val id = server.edit { talks.first { it.text == text }.id }
        Request.build("norritix://app/app/talk_detail").putExtra("talk_id", id).start(main)
        idle()
        val topic = follow(main, TalkDetailActivity::class.java)
        idle(10)
        // The topic's comment layout is the join control; tapping it starts the publish screen.
        topic.findViewById<View>(R.id.comment_layout).performClick()
        idle()
        return follow(topic, com.norritix.zp.ui.community.PublishPostActivity::class.java)
    }

    /**
     * The editor sits under the tag "PublishPostFragment" but has the type CreatePostFragment; the
     * cast fails the test if another fragment holds that tag.
     */
    private fun editor(publish: android.app.Activity) = (publish as androidx.fragment.app.FragmentActivity)
        .supportFragmentManager.findFragmentByTag("PublishPostFragment") as app.community.ui.CreatePostFragment

    @Test
    fun publishFromATopicWithAMention() {
        val main = login()
        val publish = joinTopic(main, "读书角")
        val create = editor(publish)
        val edit = create.requireView().findViewById<android.widget.EditText>(R.id.edit_text)
        // Publishing from a topic pre-fills the editor with that topic's tag.
        assertEquals("#读书角", edit.text.toString())
        edit.append(" 这周读完了，推荐给 ")
        create.requireView().findViewById<View>(R.id.at_user).performClick()
        idle()
        val at = create.childFragmentManager.findFragmentByTag("ChooseAtUserDialogFragment") as app.dialog.ChooseAtUserDialogFragment
        at.binding.searchEditText.setText("阿青")
        // Sends the search action as the keyboard's search key would, which starts the user
        // search.
        at.binding.searchEditText.onEditorAction(android.view.inputmethod.EditorInfo.IME_ACTION_SEARCH)
        // Waits until the search has returned at least one user row.
        idleUntil { at.binding.recyclerView.childCount > 0 }
        at.binding.recyclerView.getChildAt(0).performClick()
        idle()
        create.requireView().findViewById<View>(R.id.release_view).performClick()
        idleUntil { publish.isFinishing }
        val post = server.edit { posts.last() }
        // The mention is inserted as "@" plus the nickname and a trailing space, right after the
        // appended text.
        assertEquals("#读书角 这周读完了，推荐给 @阿青 ", post.content)
        // The post stores its topic as a linked talk, not only as text.
        assertEquals(listOf("读书角"), post.talks.map { it.text })
        // The mention is stored by user id, which must be the id of the user with that nickname.
        assertEquals(server.edit { listOf(users.first { it.nickname == "阿青" }.id) }, post.mentions.map { it.userId })
        // The publish screen hands RESULT_OK back to whoever started it.
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(publish).resultCode)
    }

    /** An image given to the publish route (as a shared image arrives) is uploaded to the object store and posted by its CDN address. */
    @Test
    fun imagePostUploadsTheImage() {
        // A real temporary file, deleted when the JVM exits.
        val file = java.io.File.createTempFile("post", ".png").apply { deleteOnExit() }
        // Desktop ImageIO writes an actual 40 by 30 RGB PNG, so the app's image check decodes a
        // valid picture.
        javax.imageio.ImageIO.write(java.awt.image.BufferedImage(40, 30, java.awt.image.BufferedImage.TYPE_INT_RGB), "png", file)
        val main = login()
        // The image path goes in as a route extra, the way a shared image arrives.
        Request.build("norritix://app/app/publish_post").putExtra("image_path", file.path).start(main)
        idle()
        val publish = follow(main, com.norritix.zp.ui.community.PublishPostActivity::class.java)
        val create = editor(publish)
        create.requireView().findViewById<android.widget.EditText>(R.id.edit_text).setText("旧书架上的收获")
        create.requireView().findViewById<View>(R.id.release_view).performClick()
        idleUntil { publish.isFinishing }
        val post = server.edit { posts.last() }
        assertEquals("旧书架上的收获", post.content)
        // The post must carry exactly one image, whose stored address has the store's prefix and
        // keeps the .png extension.
        assertTrue(post.images.toString(), post.images.single().fileUrl.let { it.startsWith("https://cdn.app.example/") && it.endsWith(".png") })
    }

    /** From the post editor, "sell" opens my received goods to share; the one picked is shown and posted with the post. */
    @Test
    fun pickReceivedGoodsToShareInAPost() {
        val (phone, goodsId) = server.edit {
            // Takes an order on the first goods whose status is above 10 and sets it to 40; first
            // throws if there is none.
            val o = orders.first { it.goodsId == goods.first().id && it.status > 10 }; o.status = 40
            // delivered: its parcel's whole route lies in the past
            val t = now() - 48 * 3_600_000L
            // The address is copied from the first order that has one, so the seed must hold at
            // least one.
            o.express = stubserver.Express("SF0000000001", "sf", t, t, orders.firstNotNullOf { it.address }, 10, t)
            user(o.userId)!!.phone to o.goodsId
        }
        val main = login(phone)
        val tab = communityTab(main)
        tab.requireView().findViewById<View>(R.id.publish).performClick()
        idle()
        val publish = followApp(com.norritix.zp.ui.community.PublishPostActivity::class.java)
        val create = editor(publish)
        // The title row opens the goods picker for a result.
        create.requireView().findViewById<View>(R.id.title_text).performClick()
        idle()
        // nextStartedActivityForResult keeps the intent and request code, so the result can be
        // handed back below.
        val started = shadowOf(publish).nextStartedActivityForResult
        val picker = Robolectric.buildActivity(com.norritix.zp.ui.community.ShareGoodsListActivity::class.java, started.intent).setup().get()
        idleUntil { list(picker).childCount > 0 }
        val content = server.edit { goods(goodsId)!!.content }
        assertTrue(texts(picker).toString(), texts(picker).any { content in it })
        list(picker).getChildAt(0).performClick()
        idle()
        // Passes the picker's result code and intent back to the publish screen, the way Android
        // returns a result.
        shadowOf(publish).receiveResult(started.intent, shadowOf(picker).resultCode, shadowOf(picker).resultIntent)
        idle()
        // The picked goods' text must now be shown in the editor.
        assertTrue(texts(publish).toString(), content in texts(publish))
        create.requireView().findViewById<android.widget.EditText>(R.id.edit_text).setText("收到啦，谢谢")
        create.requireView().findViewById<View>(R.id.release_view).performClick()
        idleUntil { publish.isFinishing }
        // The published post stores the picked goods' id.
        assertEquals(goodsId, server.edit { posts.last().goodsId })
    }

    /** A post shared from the feed: WeChat and QQ are not installed here, the app says so and reports no share. */
    @Test
    fun shareFromTheFeedSaysWeChatAndQqAreMissing() {
        val main = startApp()
        val list = page(communityTab(main), 1)
        // Clicks the row's view that shows "Share", which opens the share dialog.
        click(firstRow(list), "Share")
        // The share dialog is a child of the list fragment, not of the activity.
        val share = list.childFragmentManager.findFragmentByTag("ShareDialogFragment") as app.dialog.ShareDialog
        click(share.requireView(), main.getString(R.string.share_to_wechat))
        // The first option's toast says its app is not installed.
        assertEquals(main.getString(R.string.not_install_wx), ShadowToast.getTextOfLatestToast())
        click(share.requireView(), main.getString(R.string.share_to_qq))
        // The second option answers with a "not supported" toast instead.
        assertEquals(main.getString(R.string.share_not_support), ShadowToast.getTextOfLatestToast())
        // No share was counted on any post.
        assertEquals(0, server.edit { posts.sumOf { it.shares } })
    }

    /** Backing out of a written post asks first, and leaves only when confirmed. */
    @Test
    fun backWithTextAsksFirst() {
        val main = login()
        communityTab(main).requireView().findViewById<View>(R.id.publish).performClick()
        idle()
        val publish = followApp(com.norritix.zp.ui.community.PublishPostActivity::class.java)
        // Text in the editor is what makes back ask for confirmation.
        editor(publish).requireView().findViewById<android.widget.EditText>(R.id.edit_text).setText("草稿")
        publish.onBackPressed()
        idle()
        // After back alone, the screen stays open.
        assertTrue(!publish.isFinishing)
        val dialog = ShadowDialog.getLatestDialog() as MessageDialog
        assertTrue(texts(dialog.window!!.decorView).contains(publish.getString(R.string.dialog_title_confirm_action)))
        // Only the positive button ends the screen.
        dialog.binding.btnPositive.performClick()
        idle()
        assertTrue(publish.isFinishing)
    }
}
