package com.norritix.zp.jobs

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import androidx.viewpager2.widget.ViewPager2
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf

/** Home, search and goods detail jobs from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HomeGoodsJobsTest : JobTestBase() {

    /** Robolectric's clock starts again at each test, but the app's double-tap guard keeps the
     * last test's taps: a tap is a user's only when it comes later. */
    @org.junit.Before
    fun laterThanTheLastTest() = org.robolectric.shadows.ShadowSystemClock.advanceBy(
        java.time.Duration.ofMillis(lastClock + 60_000 - android.os.SystemClock.elapsedRealtime()))

    @org.junit.After
    fun keepTheClock() { lastClock = android.os.SystemClock.elapsedRealtime() }

    companion object { private var lastClock = 0L }

    /** The views under [root], depth first, that [pred] accepts. */
    private fun all(root: View, pred: (View) -> Boolean): List<View> =
        (if (pred(root)) listOf(root) else emptyList()) +
            if (root is ViewGroup) (0 until root.childCount).flatMap { all(root.getChildAt(it), pred) } else emptyList()

    /** The page a ViewPager2 shows now. */
    private fun page(pager: ViewPager2): View =
        (pager.getChildAt(0) as RecyclerView).layoutManager!!.findViewByPosition(pager.currentItem)!!

    /** The texts shown under [root]. */
    private fun shown(root: View) = all(root) { it is TextView && it.isShown }.mapNotNull { (it as TextView).text?.toString() }

    private fun leaf(owner: String, sub: String) =
        server.edit { categories.flatMap { it.subGoodsType }.first { it.name == sub }.id!! }

    @Test
    fun homeFeedListsTheGoodsOfTheBackend() {
        val owner = server.edit { addUser("13900000001", "送物人") }
        server.edit { addGoods(owner, "测试用的一把雨伞", leaf("", "摆件")) }
        val main = startApp()
        idle(10)
        // The "featured" page (the home feed) opens first and lists the new goods among the hot ones.
        val home = all(main.window.decorView) { it is ViewPager2 && it.id == R.id.viewPager && it.adapter?.itemCount == 7 }
            .single() as ViewPager2
        assertEquals(1, home.currentItem)
        assertTrue(shown(page(home)).contains("测试用的一把雨伞"))
        assertTrue(server.log.any { it.startsWith("v1/app/goods/goodsindexlist 1") })
        // the hot-goods carousel of the header
        assertTrue(main.findViewById<RecyclerView>(R.id.hotGoodsRecyclerView).adapter!!.itemCount > 0)
    }

    @Test
    fun categoryTabAndSortReloadTheList() {
        val owner = server.edit { addUser("13900000001", "送物人") }
        server.edit {
            addGoods(owner, "测试手机甲", leaf("", "手机"), days = 5.0)
            addGoods(owner, "测试手机乙", leaf("", "手机"), days = 1.0)
            addGoods(owner, "测试上衣", leaf("", "上衣"))
        }
        val main = startApp()
        idle(10)
        val root = main.window.decorView
        val home = all(root) { it is ViewPager2 && it.id == R.id.viewPager && it.adapter?.itemCount == 7 }.single() as ViewPager2
        click(root, "数码")
        assertEquals(2, home.currentItem)
        // the category page's own pager of sub-types opens on "all"
        fun listed(): List<String> = shown(page(all(page(home)) { it is ViewPager2 }.first() as ViewPager2)).filter { it.startsWith("测试") }
        assertEquals(listOf("测试手机乙", "测试手机甲"), listed())
        click(root, "Leave time")
        assertEquals(listOf("测试手机甲", "测试手机乙"), listed())
        assertFalse(shown(page(home)).contains("测试上衣"))
    }

    @Test
    fun hotGoodsListOpensAGoods() {
        val owner = server.edit { addUser("13900000001", "送物人") }
        val g = server.edit { addGoods(owner, "人人都想要的台灯", leaf("", "摆件")).also { it.views = 1000 } }
        // more open goods than the first pages hold
        val sub = leaf("", "摆件")
        val open = server.edit {
            repeat(44 - goods.count { it.status == 10 && it.privacy == 0 }) { addGoods(owner, "热门测试物品$it", sub) }
            goods.count { it.status == 10 && it.privacy == 0 }
        }
        val main = startApp()
        click(main.window.decorView, main.getString(R.string.title_hot_goods))
        val hot = follow(main, com.norritix.zp.ui.goods.HotGoodsActivity::class.java)
        idle(10)
        assertTrue(server.log.any { it == "v1/common/base/hot/goods 1" })
        // the hottest first
        assertTrue(shown(hot.window.decorView).contains("人人都想要的台灯"))
        // scrolled to the end, the list holds each open goods once
        val list = hot.findViewById<RecyclerView>(R.id.recycler_view)
        repeat(8) { list.scrollToPosition(list.adapter!!.itemCount - 1); idle(5) }
        val ids = hot.adapter.snapshot().items.map { it.goods.goodsId }
        assertEquals(open, ids.size)
        assertEquals(ids.size, ids.toSet().size)
        list.scrollToPosition(0)
        idle()
        click(hot.window.decorView, "人人都想要的台灯")
        val detail = org.robolectric.Shadows.shadowOf(hot).nextStartedActivity
        assertEquals(com.norritix.zp.ui.goods.GoodsDetailActivity::class.java.name, detail.component!!.className)
        assertEquals(g.id, detail.getStringExtra("goods_id"))
    }

    @Test
    fun searchFindsGoodsAndKeepsTheKeyword() {
        val owner = server.edit { addUser("13900000001", "送物人") }
        server.edit { addGoods(owner, "一盏会发光的台灯", leaf("", "摆件")) }
        server.edit { addGoods(owner, "一把普通的雨伞", leaf("", "摆件")) }
        val main = startApp()
        // the search bar shows a hot word of the backend as its hint
        assertTrue(shown(main.findViewById(R.id.search)).single() in server.edit { hotwords.toList() })
        main.findViewById<View>(R.id.search).performClick()
        idle()
        val search = follow(main, com.norritix.zp.ui.search.SearchActivity::class.java)
        val input = search.findViewById<android.widget.EditText>(R.id.edit_text)
        input.setText("台灯")
        search.findViewById<View>(R.id.search_button).performClick()
        idle(10)
        assertTrue(server.log.any { it == "v1/common/base/defaultSearch 1" })
        assertTrue(shown(search.window.decorView).contains("一盏会发光的台灯"))
        // the "All" tab draws its results
        val all = fragments(search.supportFragmentManager).single { it is search.DefaultSearchResultFragment }
        assertTrue(shown(all.requireView().findViewById(R.id.recyclerView)).contains("一盏会发光的台灯"))
        // the "Goods" tab lists the goods that match the keyword only
        click(search.window.decorView, "Goods")
        val goodsTab = fragments(search.supportFragmentManager).single { it is search.GoodsSearchResultFragment }
        val listed = shown(goodsTab.requireView().findViewById(R.id.recyclerView))
        assertTrue(listed.toString(), listed.contains("一盏会发光的台灯") && !listed.contains("一把普通的雨伞"))
        // a blank input brings back the history, kept in the database
        input.setText("")
        idle(20)
        assertTrue(shown(search.findViewById(R.id.search_record)).contains("台灯"))
    }

    @Test
    fun searchedPostsBarLikesAndShares() {
        val author = server.edit { addUser("13900000001", "发帖人") }
        val post = server.edit { addPost(author, "台灯下读完了一本书") }
        val main = login()
        main.findViewById<View>(R.id.search).performClick()
        idle()
        val search = follow(main, com.norritix.zp.ui.search.SearchActivity::class.java)
        search.findViewById<android.widget.EditText>(R.id.edit_text).setText("台灯")
        search.findViewById<View>(R.id.search_button).performClick()
        idle(10)
        val all = fragments(search.supportFragmentManager).single { it is search.DefaultSearchResultFragment }
        val row = all.requireView().findViewById<RecyclerView>(R.id.recyclerView)
        // the post's like sends the like and opens nothing
        row.findViewById<View>(R.id.likeLayout).performClick()
        idle(10)
        assertTrue(server.edit { post.likes.any { user(it)?.phone == "13800000001" } })
        assertEquals(null, shadowOf(search).nextStartedActivity)
        // its share opens the share dialog
        row.findViewById<View>(R.id.shareLayout).performClick()
        idle()
        assertTrue(fragments(all.childFragmentManager).any { it is app.dialog.ShareDialog })
    }

    // ---------------------------------------------------------------- the goods' other screens

    /** The process ends with the test: the app's once-a-start reminder flag starts anew. */
    @org.junit.After
    fun freshProcessFlags() { app.context.AppContextHolder.shouldRemindReservationExpress = true }

    /** The dialog shown last, with its texts. */
    private fun dialogView() = org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView

    @Test
    fun reserveExpressReminderGoesToTheGoodsToSend() {
        // 小林 of the seed gave away the earphones: drawn, the receiver has confirmed the address.
        val main = login("13800000001")
        pull(main.findViewById(R.id.swRefresh))
        val dialog = dialogView()
        assertEquals(main.getString(R.string.text_reverse_package_notify, 1), texts(dialog)[1])
        click(dialog, main.getString(R.string.goods4_remind_go))
        val next = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
        assertEquals(com.norritix.zp.ui.flow.state.GoodsStateListActivity::class.java.name, next.component!!.className)
        assertEquals(1, next.getIntExtra("type", 0))
        assertEquals(1, next.getIntExtra("default_index", 0))
    }

    /** Builds the screen a route started without an activity (through the application) asked for. */
    private fun <T : android.app.Activity> followRoute(type: Class<T>): T {
        val intent = shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("no route was started")
        assertEquals(type.name, intent.component!!.className)
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get().also { idle(10) }
    }

    @Test
    fun receiveRecordsListTheApplicants() {
        val (me, g) = server.edit {
            val me = addUser("13900000001", "送物人")
            val g = addGoods(me, "一台旧收音机", leaf("", "摆件"))
            for ((i, n) in listOf("申请人甲", "申请人乙").withIndex()) apply(addUser("1390000001$i", n).also { it.balance = 100 }, g)
            me to g
        }
        val main = login(me.phone)
        main.findViewById<View>(R.id.mineItem).performClick()
        idle()
        main.findViewById<View>(R.id.mySendLayout).performClick()
        idle()
        val list = follow(main, com.norritix.zp.ui.flow.state.GoodsStateListActivity::class.java)
        idle(10)
        click(list.window.decorView, main.getString(R.string.receive_record))
        val records = followRoute(com.norritix.zp.ui.goods.ReceiveRecordActivity::class.java)
        // the round's lottery id heads the applicants, the latest first
        assertEquals(listOf(main.getString(R.string.lottery_detail_no_value, "${g.id}-1"), "申请人乙", "申请人甲"),
            texts(records).filter { it.startsWith("申请人") || it.contains(g.id) })
        assertTrue(server.log.contains("v1/app/goods/goodsapplylist 1"))
    }

    @Test
    fun videoPlaysFullScreenAndCloses() {
        val main = startApp()
        com.didi.drouter.api.DRouter.build("norritix://app/app/video_detail")
            .putExtra("video_path", server.edit { url("static/video/v1.mp4") })
            .putExtra("video_thumb", server.edit { url("static/img/goods_1.png") }).start(main)
        idle()
        val video = follow(main, com.norritix.zp.ui.goods.VideoDetailActivity::class.java)
        // the player plays at once (the stand-in player decodes nothing: it becomes the current one)
        assertTrue(com.shuyu.gsyvideoplayer.GSYVideoManager.instance().listener() === video.findViewById(R.id.videoPlayer))
        video.findViewById<View>(R.id.closeButton).performClick()
        assertTrue(video.isFinishing)
    }

    @Test
    fun lotteryRoundsAndARoundsDetail() {
        val (g, winner) = server.edit {
            val g = addGoods(addUser("13900000001", "送物人"), "一台旧收音机", leaf("", "摆件"))
            for ((i, n) in listOf("申请人甲", "申请人乙").withIndex()) apply(addUser("1390000001$i", n).also { it.balance = 100 }, g)
            draw(g)
            // the winner's address is in and the pick-up is booked
            val o = winnerOrder(g)!!
            o.address = com.norritix.zp.data.model.ExpressAddress("北京市", "北京市", "海淀区", "13900000010", "甲", "幸福路 1 号")
            o.express = stubserver.Express("SF0000000001", "SF", now(), now() + 7_200_000, o.address!!, 12, now())
            o.status = 30; g.status = 30
            g to displayName(o.userId)
        }
        // the owner: my sent goods, its order, its goods detail, whose status row shows the results
        val main = login("13900000001")
        main.findViewById<View>(R.id.mineItem).performClick()
        idle()
        main.findViewById<View>(R.id.mySendLayout).performClick()
        idle()
        val list = follow(main, com.norritix.zp.ui.flow.state.GoodsStateListActivity::class.java)
        click(list.window.decorView, g.content)
        val order = followRoute(com.norritix.zp.ui.flow.state.OrderDetailActivity::class.java)
        click(order.window.decorView, "送物人:  " + g.content)
        val goods = follow(order, com.norritix.zp.ui.goods.GoodsDetailActivity::class.java).also { idle(10) }
        scrollTo(goods, R.id.container).performClick()
        idle()
        val result = followRoute(com.norritix.zp.ui.goods.ReceiveResultActivity::class.java)
        // the (last) round: its winner and its two applicants
        assertTrue(texts(result).containsAll(listOf(winner, main.getString(R.string.lottery_times, 2))))
        click(result.window.decorView, main.getString(R.string.lottery_last_round))
        val detail = followRoute(com.norritix.zp.ui.goods.ReceiveResultDetailActivity::class.java)
        assertTrue(texts(detail).containsAll(listOf("申请人甲", "申请人乙")))
        assertTrue(server.log.contains("v1/app/lottery/detail 1"))
        // how the number was drawn
        click(detail.window.decorView, main.getString(R.string.look_sort))
        val winning = server.edit { g.rounds[0].let { r -> r.orderIds.indexOf(r.winner) + 1 } }
        assertTrue(texts(dialogView()).contains(main.getString(R.string.lottery_rounds_output, winning.toString())))
    }

    /** The goods detail of [g], as a user opens it: the hot goods list (the hottest first), then a tap. */
    private fun openDetail(main: android.app.Activity, g: stubserver.Goods): com.norritix.zp.ui.goods.GoodsDetailActivity {
        server.edit { g.views = 100_000 }
        click(main.window.decorView, main.getString(R.string.title_hot_goods))
        val hot = follow(main, com.norritix.zp.ui.goods.HotGoodsActivity::class.java)
        idle(10)
        click(hot.window.decorView, g.content)
        return follow(hot, com.norritix.zp.ui.goods.GoodsDetailActivity::class.java).also { idle(10) }
    }

    /** Scrolls the screen's list, as a finger does, until the view with [id] shows. */
    private fun scrollTo(activity: android.app.Activity, id: Int): View {
        val list = all(activity.window.decorView) { it is RecyclerView && it.isShown }.first() as RecyclerView
        repeat(20) {
            activity.findViewById<View>(id)?.takeIf { it.isShown }?.let { return it }
            list.scrollBy(0, 300); idle(1)
        }
        throw AssertionError("no view ${activity.resources.getResourceName(id)} in " + texts(activity))
    }

    @Test
    fun expressFeeCalculator() {
        val g = server.edit { addGoods(addUser("13900000001", "送物人"), "一箱旧书", leaf("", "摆件"), plan = 3, weight = 3) }
        val main = startApp()
        val detail = openDetail(main, g)
        scrollTo(detail, R.id.dividerLine).performClick()
        idle()
        val calculator = dialogView()
        // no region yet: nothing to price
        click(calculator, main.getString(R.string.goods_calculator_calculate))
        assertEquals(main.getString(R.string.address_incomplete), org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertFalse(server.log.any { it.startsWith("v1/app/express/price") })
        // the region: the city list comes from the CDN, then the picker's first region is taken
        calculator.findViewById<View>(R.id.goods_detail).performClick()
        idle(10)
        org.robolectric.shadows.ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick()
        idle()
        click(calculator, main.getString(R.string.goods_calculator_calculate))
        // SF, 3 (units) from Guangdong to Beijing: 12 + 2 × 4 + 2 × 3 yuan
        assertTrue(texts(calculator).toString(), texts(calculator).containsAll(listOf("北京市  北京市  东城区", "26.00")))
    }

    @Test
    fun ownerCancelsTheAnonymityOfHisGoods() {
        val g = server.edit { addGoods(addUser("13900000001", "送物人"), "一把匿名送出的椅子", leaf("", "摆件"), anonymous = 1) }
        val main = login("13900000001")
        val detail = openDetail(main, g)
        val loads = server.log.count { it == "v1/app/goods/goodsdetail 1" }
        detail.findViewById<View>(R.id.more).performClick()
        idle()
        click(dialogView(), main.getString(R.string.publish_normal_post))
        assertEquals(0, server.edit { g.anonymous })
        // the detail loads again
        assertTrue(server.log.count { it == "v1/app/goods/goodsdetail 1" } > loads)
    }

    // ---- rules and error paths of the lottery rounds and the receive records

    /** Opens [route] for [goodsId] as the goods detail does, from the main screen. */
    private fun <T : android.app.Activity> openRoute(main: android.app.Activity, route: String, goodsId: String, type: Class<T>): T {
        com.didi.drouter.api.DRouter.build("norritix://app/app/$route").putExtra("goods_id", goodsId).start(main)
        idle()
        return follow(main, type).also { idle(10) }
    }

    @Test
    fun aGoneGoodsShowsTheServersWordsAndRetries() {
        val main = startApp()
        val result = openRoute(main, "receive_result", "g-gone", com.norritix.zp.ui.goods.ReceiveResultActivity::class.java)
        assertTrue(texts(result).contains("物品不存在或已删除"))
        click(result.window.decorView, "物品不存在或已删除")
        assertEquals(2, server.log.count { it.startsWith("v1/app/lottery/list") })
    }

    @Test
    fun noApplicantsShowsTheEmptyHint() {
        val g = server.edit { addGoods(addUser("13900000001", "送物人"), "一台旧收音机", leaf("", "摆件")) }
        val main = startApp()
        val records = openRoute(main, "receive_record", g.id, com.norritix.zp.ui.goods.ReceiveRecordActivity::class.java)
        assertTrue(texts(records).contains(main.getString(R.string.receive_record_empty)))
    }
}
