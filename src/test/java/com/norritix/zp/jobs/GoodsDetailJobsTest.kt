/*
 * Exercises the goods detail screen end to end. Each test builds a scene on the server (a giver,
 * one goods, and the tester's balance and coupon count), starts the app anonymously or logged in,
 * and opens the goods by its route. It then taps the bottom bar, the dialogs and the comment rows,
 * and checks the server's orders, comments, likes and follows along with the texts shown. scene
 * sets the giver and item fields that open, apply and the assertions read, so it must run first.
 * tap moves the shadow clock before every click.
 */
package com.norritix.zp.jobs

import android.view.View
import android.widget.EditText
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.Fragment
import com.didi.drouter.api.DRouter
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.ui.goods.GoodsDetailActivity
import com.norritix.zp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import org.robolectric.shadows.ShadowSystemClock
import org.robolectric.shadows.ShadowToast
import stubserver.Goods
import stubserver.User
import java.time.Duration

/**
 * Goods detail jobs from the program's start: 送物人 gives a cup (or a book); the tester
 * (seed user 小林) logs in through the app's login screen and opens the goods by its route.
 */
@RunWith(RobolectricTestRunner::class)
class GoodsDetailJobsTest : JobTestBase() {
    /**
     * Robolectric's log goes to standard output so app logs show in the test output.
     */
    @Before fun logs() { ShadowLog.stream = System.out }

    /**
     * The phone of the user every assertion here reads as me.
     */
    companion object { const val PHONE = "13800000001" }

    /**
     * Set by scene; reading it before scene has run throws UninitializedPropertyAccessException.
     */
    private lateinit var giver: User
    private lateinit var item: Goods

    /** A goods of 送物人 open for applications (a book of hers with [book]); the tester has 100 love. */
    private fun scene(book: Boolean = false, coupons: Int = 0) = server.edit {
        giver = addUser("13900000001", "送物人")
        // The category is chosen by name, and its first sub-type is used; !! fails if that
        // sub-type has no id.
        val sub = categories.first { it.name == if (book) "书籍" else "家居" }.subGoodsType.first().id!!
        // The library address is what the book dialogs show as where the book was last sent.
        item = addGoods(giver, if (book) "一本测试用的小说" else "一只测试用的保温杯", sub).also { it.libraryAddress = "社区图书角" }
        // The tester gets 100 love, and triple is set to the coupon count.
        users.first { it.phone == PHONE }.also { it.balance = 100; it.triple = coupons }
    }

    /**
     * Read through server.edit on every access, so it always reflects the user's current state.
     */
    private val me get() = server.edit { users.first { it.phone == PHONE } }

    private fun open(main: MainActivity, goodsId: String = item.id): GoodsDetailActivity {
        // The route is started from the given main screen; the idle lets the router queue the
        // start before follow reads it.
        DRouter.build("norritix://app/app/goods_detail").putExtra("goods_id", goodsId).start(main)
        idle()
        return follow(main, GoodsDetailActivity::class.java).also { idle(10) }
    }

    /** The detail fragment the screen shows (the goods one, or the book one). */
    private fun detail(d: GoodsDetailActivity): Fragment = d.supportFragmentManager.fragments.single()

    /** The dialog the detail opened last. */
    private fun dialog(d: GoodsDetailActivity): View =
        detail(d).childFragmentManager.fragments.filterIsInstance<DialogFragment>().last().requireView()

    /**
     * The detail's bottom action bar, where apply, like, favourite and comment are found.
     */
    private fun bottom(d: GoodsDetailActivity): View = d.findViewById(R.id.bottomView)

    private fun tap(root: View, id: Int) {
        // Each tap lands one second later on the shadow clock than the last, so consecutive taps
        // are never at the same instant.
        ShadowSystemClock.advanceBy(Duration.ofSeconds(1))
        root.findViewById<View>(id).performClick()
        idle(10)
    }

    /** The comment row that shows [text]. */
    private fun row(d: GoodsDetailActivity, text: String): View {
        // find gives the view showing the text or null; null fails with the screen's texts in the
        // message.
        var v = find(d.window.decorView, text) ?: throw AssertionError("no comment \"$text\" in " + texts(d))
        // Climbs parent by parent to the enclosing CommentView; if there is none, the cast of the
        // root's parent fails.
        while (v !is com.norritix.zp.view.CommentView) v = v.parent as View
        return v
    }

    /** Taps the apply button: the order is made and its success dialog opens. */
    private fun apply(d: GoodsDetailActivity) {
        // The button's label carries the 10-love price that the balance checks below rely on.
        click(bottom(d), "Apply (10 love)")
        // A pending application is an order of status 10 by the tester.
        assertTrue(server.edit { ordersOf(item).any { it.userId == me.id && it.status == 10 } })
    }

    // ---- the jobs

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun detailShowsTheGoodsAndItsComments() {
        scene()
        // A type 1 comment on the goods, by the giver.
        server.edit { addComment(giver, 1, item.id, "欢迎来领") }
        val d = open(startApp())
        // An anonymous visitor sees the prompt to log in instead of the apply action.
        assertTrue(texts(d).containsAll(listOf("送物人", "欢迎来领", "Log in to apply")))
        assertTrue(texts(d).any { it.contains("一只测试用的保温杯") })
    }

    @Test
    fun applyToReceive() {
        scene()
        val d = open(login())
        apply(d)
        // For example, 100 love minus the 10-love price leaves 90.
        assertEquals(90, server.edit { me.balance })
        // Closes the success dialog through its left button.
        tap(dialog(d), R.id.leftButton)
        // the bottom bar shows the applied state
        assertTrue(texts(bottom(d)).containsAll(listOf("More", "My applications")))
    }

    @Test
    fun useACouponOnTheApplication() {
        scene(coupons = 2)
        val d = open(login())
        apply(d)
        // The right button of the success dialog uses a coupon.
        tap(dialog(d), R.id.rightButton)
        // One coupon is attached to the order, and the count drops from 2 to 1.
        assertEquals(1, server.edit { ordersOf(item).single().coupons.size })
        assertEquals(1, server.edit { me.triple })
    }

    @Test
    fun reserveABookForPickUp() {
        scene(book = true)
        val d = open(login())
        click(bottom(d), "Pick up offline")
        val book = dialog(d)
        assertTrue(texts(book).contains("Last sent to 社区图书角"))
        // The text typed here is stored as the order's loveCode.
        book.findViewById<EditText>(R.id.inputView).setText("周六上午来取")
        // labelView is the dialog's submit control.
        tap(book, R.id.labelView)
        assertEquals("周六上午来取", server.edit { ordersOf(item).single().loveCode })
        // the detail reloads with the reservation, which can be cancelled
        assertTrue(texts(bottom(d)).contains("Cancel reservation"))
    }

    @Test
    fun cancelABookReservation() {
        scene(book = true)
        // Applies, gives the order a loveCode and draws the book, which makes it a reservation.
        val order = server.edit { apply(users.first { it.phone == PHONE }, item).also { it.loveCode = "周六来取"; draw(item) } }
        val d = open(login())
        click(bottom(d), "Cancel reservation")
        tap(dialog(d), R.id.actionView)
        // -20 is the status a cancelled order gets, and the goods goes back to 10, open again.
        assertEquals(-20, server.edit { order.status })
        assertEquals(10, server.edit { item.status })
        assertTrue(texts(bottom(d)).contains("Pick up offline"))
    }

    @Test
    fun withdrawTheApplication() {
        scene()
        val main = login()
        val d = open(main)
        apply(d)
        tap(dialog(d), R.id.leftButton)
        // The first detail is closed before the goods is opened again from the same main screen.
        d.finish(); idle()
        // opened again: the detail reloads with the application open
        val again = open(main)
        click(bottom(again), "More")
        click(dialog(again), "I no longer want it")
        // Withdrawing sets the order to -20.
        assertEquals(-20, server.edit { ordersOf(item).single().status })
        // The 10 love spent on the application is given back, so the balance returns to 100.
        assertEquals(100, server.edit { me.balance })
    }

    @Test
    fun likeAndFavourite() {
        scene()
        val d = open(login())
        click(bottom(d), "Like")
        click(bottom(d), "Favorite")
        assertTrue(server.edit { me.id in item.likes })
        assertTrue(server.edit { favs.any { it.goodsId == item.id && it.userId == me.id } })
        // "1" is the like count and "Favorited" the favourite's new label.
        assertTrue(texts(bottom(d)).containsAll(listOf("1", "Favorited")))
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun commentOnTheGoods() {
        scene()
        val d = open(login())
        // no comments yet: the list says so
        assertTrue(texts(d).toString(), texts(d).contains("No comments yet"))
        // Each round opens the comment input, types and sends, so two comments are posted in turn.
        for (text in listOf("还在吗？我想要", "明天能来取吗")) {
            click(bottom(d), "Comment")
            val input = dialog(d)
            input.findViewById<EditText>(R.id.edit).setText(text)
            tap(input, R.id.send)
        }
        // commentsOn(1, …) reads the goods comments, type 1, and the first one must be the
        // tester's.
        assertTrue(server.edit { commentsOn(1, item.id).any { it.content == "还在吗？我想要" && it.userId == me.id } })
        // both listed, and the title counts them
        assertTrue(texts(d).toString(), texts(d).containsAll(listOf("还在吗？我想要", "明天能来取吗", "2 comments")))
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun aCommentsRepliesShowUnderItAndOpen() {
        scene()
        // The giver's comment, kept so the tester's reply can name it.
        val theirs = server.edit { addComment(giver, 1, item.id, "欢迎来领") }
        // A type 3 reply by the tester to the giver's comment.
        server.edit { addComment(users.first { it.phone == PHONE }, 3, theirs.id, "请问还在吗") }
        val d = open(login())
        // the reply shows under its comment, and a tap on the comment opens its replies
        assertTrue(texts(row(d, "欢迎来领")).toString(), texts(row(d, "欢迎来领")).any { it.endsWith("请问还在吗") })
        // A tap on the commenter's name opens the replies dialog.
        tap(row(d, "欢迎来领"), R.id.nameView)
        assertTrue(texts(dialog(d)).toString(), texts(dialog(d)).any { it.endsWith("请问还在吗") })
    }

    @Test
    fun followTheOwner() {
        scene()
        val d = open(login())
        click(d.window.decorView, "Follow")
        assertTrue(server.edit { giver.id in me.follows })
        assertTrue(texts(d).toString(), texts(d).contains("Following"))
    }

    @Test
    fun anOwnerWhoFollowsMeIsFollowedBack() {
        scene()
        // The giver already follows the tester, so following back makes the follow mutual.
        server.edit { giver.follows += users.first { it.phone == PHONE }.id }
        val d = open(login())
        click(d.window.decorView, "Follow")
        assertTrue(server.edit { giver.id in me.follows })
        assertTrue(texts(d).toString(), texts(d).contains("Mutual follow"))
    }

    @Test
    fun shareWithoutWeChatSaysSo() {
        // the share icon shows once the goods is drawn (the seed's first goods)
        val drawn = server.edit { goods.first { it.status in 40..45 } }
        val d = open(startApp(), drawn.id)
        tap(d.window.decorView, R.id.shareIcon)
        click(dialog(d), d.getString(R.string.share_to_wechat))
        assertEquals(d.getString(R.string.not_install_wx), ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun reportTheGoods() {
        scene()
        val d = open(login())
        tap(d.window.decorView, R.id.more)
        click(dialog(d), d.getString(R.string.report))
        val report = dialog(d)
        // Checks one reason box before confirming.
        report.findViewById<View>(R.id.adCheckout).performClick()
        tap(report, R.id.textDialogConfirm)
        // The report carries the tester's id first, and its third field starts with the goods id
        // and a colon.
        assertTrue(server.edit { reports.any { it.first == me.id && it.third.startsWith(item.id + ":") } })
    }

    // ---- the rules they rest on

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun moreFromTheGiverShowsHowHerGiftsEnded() {
        scene()
        server.edit {
            val sub = categories.first { it.name == "家居" }.subGoodsType.first().id!!
            // Of the three added goods, only the one with status 60 shows "Sent successfully",
            // only the one with -20 shows "Not sent", and the open one shows neither.
            addGoods(giver, "一把送出去的雨伞", sub).status = 60
            addGoods(giver, "一个没人要的花瓶", sub).status = -20
            addGoods(giver, "一盏还在送的台灯", sub)
        }
        val d = open(startApp())
        // The texts go into the failure message, and each label must appear exactly once.
        assertEquals(texts(d).toString(), 1, texts(d).count { it == "Sent successfully" })
        assertEquals(1, texts(d).count { it == "Not sent" })
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun bookDetailShowsItsLibrary() {
        scene(book = true)
        val d = open(startApp())
        assertTrue(texts(d).containsAll(listOf("一本测试用的小说", "社区图书角", "Receive online", "Pick up offline")))
    }

    @Test
    fun aGoneGoodsClosesTheDetailWithTheBackendsMessage() {
        scene()
        // The goods is taken off the server before the detail asks for it.
        server.edit { goods.remove(item) }
        val d = open(startApp())
        assertTrue(d.isFinishing)
        // The toast shows the backend's own message text.
        assertEquals("物品不存在或已删除", ShadowToast.getTextOfLatestToast())
    }

    @Test
    fun applyingNeedsEnoughLoveAndAnotherOwner() {
        scene()
        // (publishing rewards love value: the balance is set after)
        val mine = server.edit { addGoods(users.first { it.phone == PHONE }, "我自己的台灯", categories.first().subGoodsType.first().id!!) }
        // 5 love is below the 10-love price.
        server.edit { users.first { it.phone == PHONE }.balance = 5 }
        val main = login()
        val d = open(main)
        click(bottom(d), "Apply (10 love)")
        // The warning is a dialog titled as not enough love; no order is made.
        assertTrue(texts(ShadowDialog.getLatestDialog().window!!.decorView).contains(d.getString(R.string.love_not_enough_title)))
        // and one's own goods can't be applied for
        val own = open(main, mine.id)
        click(bottom(own), "Apply (10 love)")
        // For one's own goods the app refuses with a toast instead of a dialog.
        assertEquals(own.getString(R.string.tip_donate_to_yourself), ShadowToast.getTextOfLatestToast())
        // Neither attempt left any order by the tester.
        assertTrue(server.edit { orders.none { it.userId == me.id } })
    }

    @Test
    fun finishedGoodsTakeNoComments() {
        scene()
        // Status 50 is what disables comments on the goods here.
        server.edit { item.status = 50 }
        val d = open(login())
        click(bottom(d), "Comment")
        assertEquals(d.getString(R.string.tip_goods_disabled), ShadowToast.getTextOfLatestToast())
    }

    @Test
    @Config(qualifiers = "w400dp-h2000dp")
    fun commentsAreLikedAndOwnOnesDeleted() {
        scene()
        val theirs = server.edit { addComment(giver, 1, item.id, "欢迎来领") }
        val mine = server.edit { addComment(users.first { it.phone == PHONE }, 1, item.id, "我先占个位") }
        val d = open(login())
        // A like on the giver's comment is stored on the server under the tester's id.
        tap(row(d, "欢迎来领"), R.id.likeGroup)
        assertTrue(server.edit { me.id in theirs.likes })
        // the row shows the like, and a second tap takes it back
        assertTrue(texts(row(d, "欢迎来领")).toString(), texts(row(d, "欢迎来领")).contains("1"))
        // The second tap takes the like back, and the row returns to the "Like" label.
        tap(row(d, "欢迎来领"), R.id.likeGroup)
        assertFalse(server.edit { me.id in theirs.likes })
        assertTrue(texts(row(d, "欢迎来领")).contains("Like"))
        // The more menu of one's own comment offers remove.
        tap(row(d, "我先占个位"), R.id.moreView)
        click(dialog(d), d.getString(R.string.remove))
        assertTrue(server.edit { comments.none { it.id == mine.id } })
        assertFalse(texts(d).contains("我先占个位"))
    }

    @Test
    fun anUnconfirmedWinSendsTheApplicantToHerOrdersInstead() {
        scene()
        server.edit {
            val won = addGoods(giver, "一把旧雨伞", categories.first().subGoodsType.first().id!!)
            // The tester wins another goods but has not confirmed it with an address yet.
            apply(users.first { it.phone == PHONE }, won); draw(won) // hers, with no address given yet
        }
        val d = open(login())
        click(bottom(d), "Apply (10 love)")
        val prompt = ShadowDialog.getLatestDialog()
        assertTrue(texts(prompt.window!!.decorView).contains(d.getString(R.string.prompt_cannot_order_title)))
        // The prompt's button sends the tester to the goods state list.
        prompt.findViewById<View>(R.id.commonDialogButton).performClick()
        idle()
        assertEquals(com.norritix.zp.ui.flow.state.GoodsStateListActivity::class.java.name,
            org.robolectric.Shadows.shadowOf(d).nextStartedActivity.component!!.className)
        // The new goods got no order.
        assertTrue(server.edit { ordersOf(item).isEmpty() })
    }

    @Test
    fun aBookCanAlsoBeReceivedByPost() {
        scene(book = true)
        val d = open(login())
        click(bottom(d), "Receive online")
        // Confirms receiving by post in the dialog.
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btn_positive).performClick()
        idle(10)
        // an application like any goods', to be drawn and sent by express
        assertTrue(server.edit { ordersOf(item).single().let { it.userId == me.id && it.status == 10 && it.loveCode == null } })
        assertEquals(90, server.edit { me.balance })
    }

    @Test
    fun aBookReservationNeedsEnoughLove() {
        scene(book = true)
        // 5 love is too little for a reservation too.
        server.edit { users.first { it.phone == PHONE }.balance = 5 }
        val d = open(login())
        click(bottom(d), "Pick up offline")
        dialog(d).findViewById<EditText>(R.id.inputView).setText("周六上午来取")
        tap(dialog(d), R.id.labelView)
        // the dialog closes into a warning, and nothing is reserved
        val warning = ShadowDialog.getLatestDialog()
        // A warning dialog must still be showing after the reservation dialog closed.
        assertTrue(warning is app.dialog.MessageDialog && warning.isShowing)
        assertTrue(server.edit { ordersOf(item).isEmpty() })
    }

    @Test
    fun withThreeOpenApplicationsApplyingAsksFirst() {
        scene()
        server.edit {
            val tester = users.first { it.phone == PHONE }
            // Three open applications on three new goods of the giver's.
            repeat(3) { apply(tester, addGoods(giver, "旧物 $it", categories.first().subGoodsType.first().id!!)) }
        }
        val d = open(login())
        click(bottom(d), "Apply (10 love)")
        // With three open applications, the tap alone makes no order.
        assertTrue(server.edit { ordersOf(item).isEmpty() })
        val ask = ShadowDialog.getLatestDialog()
        assertTrue(texts(ask.window!!.decorView).contains(d.getString(R.string.prompt_apply_title)))
        // Confirming the prompt places the application.
        ask.findViewById<View>(R.id.commonDialogButton).performClick()
        idle(10)
        assertTrue(server.edit { ordersOf(item).any { it.userId == me.id } })
    }

    @Test
    fun theNotificationPromptShowsOnceNotAtEachOpen() {
        scene()
        val main = startApp()
        // Notifications are turned off so the detail has cause to ask for them.
        org.robolectric.Shadows.shadowOf(main.getSystemService(android.app.NotificationManager::class.java)).setNotificationsEnabled(false)
        fun openChecking(): android.app.Dialog? {
            // check_push asks the detail to check whether notifications are enabled.
            DRouter.build("norritix://app/app/goods_detail").putExtra("goods_id", item.id).putExtra("check_push", true).start(main)
            idle()
            follow(main, GoodsDetailActivity::class.java)
            idle(10)
            return ShadowDialog.getLatestDialog()
        }
        val first = openChecking()
        // The first open shows the notice dialog.
        assertTrue(first is app.dialog.MessageDialog && texts(first.window!!.decorView).contains(main.getString(R.string.text_notice_new)))
        // within 48 hours the next detail asks no more
        assertTrue(openChecking() === first)
    }
}
