package com.norritix.zp.jobs

import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.goodsstate.GoodsStateListFragment
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.ui.flow.ExpressFootprintActivity
import com.norritix.zp.ui.flow.state.GoodsStateListActivity
import com.norritix.zp.ui.flow.state.OrderDetailActivity
import com.norritix.zp.ui.main.MainActivity
import org.junit.Assert.assertFalse
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowLog
import org.robolectric.Shadows.shadowOf
import com.norritix.zp.ui.flow.ReservationExpressActivity
import com.norritix.zp.ui.settings.address.AddressBookActivity
import stubserver.Express
import stubserver.Goods
import stubserver.Order

/**
 * My goods, orders and express jobs from the program's start: the backend stand-in holds
 * a sender ("Tester") with goods in several states and orders of hers on others' goods; she logs
 * in and opens her lists from the Mine tab.
 */
@RunWith(RobolectricTestRunner::class)
@Config(qualifiers = "w400dp-h2000dp") // My sent's "All" shows all her goods at once
class OrderJobsTest : JobTestBase() {
    /**
     * Routes android.util.Log output to stdout, so the app's logs appear next to the println
     * traces the booking and confirm tests print.
     */
    @Before fun logs() { ShadowLog.stream = System.out }

    /**
     * Shipping address used by confirmAddress for the won and delivered orders and as the
     * delivered parcel's route; it is not in Tester's address book, so a booked pick-up coming
     * from "2 Street" shows that the picked book entry was used.
     */
    private val addr = ExpressAddress("广东省", "深圳市", "南山区", "13800000009", "Li", "1 Road")

    /** Her goods: open (Other applied), won (address confirmed); her orders: applied, won (address to
     * confirm), delivered. */
    class Scene(val open: Goods, val won: Goods, val applied: Order, val winning: Order, val delivered: Order, val closed: Goods)

    private fun scene(): Scene = server.edit {
        // Only Tester has PHONE, so login(PHONE) signs in as the sender; Other is the counterparty
        // on every goods and order.
        val me = addUser(PHONE, "Tester"); val other = addUser("13900000002", "Other")
        me.balance = 100; other.balance = 100
        val cat = categories.first().id!!
        // Other's application on the open goods is what receiveRecordFromARow expects to find
        // under "Applications".
        val open = addGoods(me, "A blue kettle, barely used", cat).also { apply(other, it) }
        // Tester's only book entry; pickAddress takes the first row, so the booking and confirm
        // tests both end with "2 Street".
        me.addresses += Address("广东省", "深圳市", "福田区", "2 Street", PHONE, "Tester", 1, "a1")
        val won = addGoods(me, "A red lamp for a desk", cat, plan = 2)
        // Applied, drawn and address-confirmed, this goods shows on the sent list's second tab and
        // has the winner order whose express bookAnExpressPickUp fills in.
        apply(other, won).also { draw(won); confirmAddress(it, addr) }
        val a = addGoods(other, "A box of crayons", cat)
        val applied = apply(me, a)
        val b = addGoods(other, "A wooden chess set", cat, plan = 2)
        // Drawn but with no address confirmed, so this order shows "Confirm address" and "Give it
        // up" on the received list's first tab.
        val winning = apply(me, b).also { draw(b) }
        val c = addGoods(other, "Ten paperback novels", cat)
        val delivered = apply(me, c); draw(c); confirmAddress(delivered, addr)
        val day = State_DAY
        // A parcel sent three days ago and received two hours after that (7_200_000 ms), created
        // one minute (60_000 ms) before sending; trackAParcel looks for its bill code.
        delivered.express = Express("SF0000000001", "SF", now() - 3 * day, now() - 3 * day + 7_200_000, addr, 12, now() - 3 * day - 60_000)
        // Order status 40 puts the delivered order on the received list's third tab, where
        // confirmReceipt expects 50 after "Confirm received goods".
        delivered.status = 40; c.status = 50
        // deleteClosedGoods taps the first row of "All" and expects this goods removed, so it
        // relies on this last-added closed goods being listed first.
        val closed = addGoods(me, "An old radio", cat).also { it.status = -10; it.closeReason = "发布者已下架" }
        Scene(open, won, applied, winning, delivered, closed)
    }

    /**
     * Opens the Mine tab, then the list behind [button], and takes the GoodsStateListActivity that
     * click started; the extra idle passes let its first page load before a test reads it.
     */
    private fun myList(main: MainActivity, button: Int): GoodsStateListActivity {
        main.findViewById<View>(R.id.mineItem).performClick()
        idle()
        main.findViewById<View>(button).performClick()
        idle()
        return follow(main, GoodsStateListActivity::class.java).also { idle(10) }
    }

    /** The page the list shows now. */
    private fun page(list: GoodsStateListActivity): GoodsStateListFragment {
        // FragmentStateAdapter tags each page's fragment "f" plus its item id, which is the
        // position by default, so the tag finds the page now shown.
        val pager = list.mBinding.stateText as androidx.viewpager2.widget.ViewPager2
        return list.supportFragmentManager.findFragmentByTag("f" + pager.currentItem) as GoodsStateListFragment
    }

    /**
     * The page fragment's recycler; only bound children exist, so getChildAt(0) is the first row
     * on screen.
     */
    private fun rows(f: GoodsStateListFragment): RecyclerView = f.requireView().findViewById(R.id.recycler_view)

    /** The row of a list page that shows [text]. */
    private fun row(f: GoodsStateListFragment, text: String): View =
        rows(f).let { r -> (0 until r.childCount).map(r::getChildAt).first { text in allTexts(it) } }

    /**
     * Differs from texts() by keeping only TextViews whose own visibility is VISIBLE and whose
     * text is not blank, recursing through every ViewGroup; a parent's visibility is not checked.
     */
    private fun allTexts(v: View): List<String> = when (v) {
        is android.view.ViewGroup -> (0 until v.childCount).flatMap { allTexts(v.getChildAt(it)) }
        is TextView -> if (v.visibility == View.VISIBLE) listOfNotNull(v.text?.toString()?.takeIf { it.isNotBlank() }) else emptyList()
        else -> emptyList()
    }

    /**
     * Jumps without smooth scrolling, then idles so the new page is created and loaded; without
     * that, page() could find no fragment under the tag and its cast would fail.
     */
    private fun showPage(list: GoodsStateListActivity, index: Int): GoodsStateListFragment {
        (list.mBinding.stateText as androidx.viewpager2.widget.ViewPager2).setCurrentItem(index, false)
        idle(6)
        return page(list)
    }

    /** The dialog a list page opened last. */
    private fun dialog(f: androidx.fragment.app.Fragment): androidx.fragment.app.DialogFragment =
        f.childFragmentManager.fragments.filterIsInstance<androidx.fragment.app.DialogFragment>().last()

    /**
     * Tab 0 is "All", tab 1 holds the won lamp and tab 4 must not hold the open kettle.
     */
    @Test
    fun mySentGoodsByState() {
        scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        assertTrue(texts(list).contains("My sent"))
        // each tab lists what its title says: All, To ship, …, Received (none given away yet)
        assertTrue(allTexts(showPage(list, 0).requireView()).containsAll(listOf("A blue kettle, barely used", "A red lamp for a desk")))
        assertTrue(allTexts(showPage(list, 1).requireView()).contains("A red lamp for a desk"))
        assertFalse(allTexts(showPage(list, 4).requireView()).contains("A blue kettle, barely used"))
    }

    @Test
    fun myReceivedOrders() {
        scene()
        val list = myList(login(PHONE), R.id.myReceiveLayout)
        assertTrue(texts(list).contains("My received"))
        // The drawn chess set appears on the received list's first tab.
        assertTrue(allTexts(showPage(list, 0).requireView()).contains("A wooden chess set"))
    }

    @Test
    fun myJoinedGoods() {
        scene()
        val list = myList(login(PHONE), R.id.myJoinLayout)
        assertTrue(allTexts(showPage(list, 0).requireView()).contains("A box of crayons"))
    }

    @Test
    fun orderDetailFromARow() {
        scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        click(showPage(list, 0).requireView(), "A blue kettle, barely used")
        val detail = follow(list, OrderDetailActivity::class.java)
        idle(6)
        assertTrue(texts(detail).any { it.contains("A blue kettle, barely used") })
    }

    /**
     * The "More" menu and the confirm are both DialogFragments of the page; dialog() takes the
     * last one added, so the second call gets the confirm opened by "Close goods".
     */
    @Test
    fun closeMyGoods() {
        val s = scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        val f = showPage(list, 0)
        click(row(f, "A blue kettle, barely used"), "More")
        click(dialog(f).requireView(), "Close goods")
        val confirm = dialog(f)
        confirm.requireView().findViewById<View>(R.id.actionView).performClick()
        idle(8)
        // Closing sets the goods to -10, the same status scene() gives the closed radio.
        assertEquals(-10, server.edit { s.open.status })
    }

    @Test
    fun confirmReceipt() {
        val s = scene()
        val list = myList(login(PHONE), R.id.myReceiveLayout)
        // Tab 2 is where the status-40 delivered order sits.
        val f = showPage(list, 2)
        click(f.requireView(), "Confirm received goods")
        idle(8)
        assertEquals(50, server.edit { s.delivered.status })
        // the page reloads: the received order leaves it with its button
        assertEquals(null, find(page(list).requireView(), "Confirm received goods")?.takeIf { it.isShown })
    }

    @Test
    fun trackAParcel() {
        val s = scene()
        val list = myList(login(PHONE), R.id.myReceiveLayout)
        click(showPage(list, 2).requireView(), "Track parcel")
        val track = follow(list, ExpressFootprintActivity::class.java)
        assertTrue(texts(track).contains("SF0000000001"))
        // the latest steps of its way are listed
        val newest = server.edit { steps(s.delivered).map { it.third } }.takeLast(2)
        assertTrue(texts(track).toString(), newest.all { step -> texts(track).any { it.endsWith(step) } })
    }

    @Test
    fun deleteClosedGoods() {
        val s = scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        val f = showPage(list, 0)
        click(rows(f).getChildAt(0), "More")
        click(dialog(f).requireView(), "Delete")
        val confirm = dialog(f)
        confirm.requireView().findViewById<View>(R.id.btn_cancel).performClick()
        idle(8)
        assertTrue(server.edit { goods.none { it.id == s.closed.id } })
    }

    @Test
    fun applyToCloseWonGoods() {
        val s = scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        // Expects the won lamp to be the first row of the second tab.
        val f = showPage(list, 1)
        click(rows(f).getChildAt(0), "More")
        click(dialog(f).requireView(), "Ask to close")
        val apply = dialog(f).requireView()
        apply.findViewById<android.widget.EditText>(R.id.reasonEdit).setText("The lamp broke")
        apply.findViewById<View>(R.id.commit).performClick()
        idle(8)
        assertEquals("The lamp broke", server.edit { s.won.applyCloseReason })
    }

    /** Taps the button showing [text] (a view with its own click listener, not a row's title). */
    private fun tap(root: View, text: String) {
        // Lists every view depth-first, each ViewGroup before its children.
        fun all(v: View): List<View> = if (v is android.view.ViewGroup) listOf(v) + (0 until v.childCount).flatMap { all(v.getChildAt(it)) } else listOf(v)
        // Requiring a click listener skips a row title or label that only shows the same text.
        val button = all(root).firstOrNull { it is TextView && it.isShown && it.text.toString() == text && it.hasOnClickListeners() }
            ?: throw AssertionError("no \"$text\" button in " + texts(root))
        org.robolectric.shadows.ShadowSystemClock.advanceBy(java.time.Duration.ofSeconds(1))
        button.performClick()
        idle(10)
    }

    /** Hands [opened]'s result back to [caller], as Android does when it finishes. */
    private fun returnResult(caller: android.app.Activity, opened: android.app.Activity) {
        // ShadowActivity matches opened.intent to the caller's start request and delivers the
        // result code and data to its onActivityResult; it must run after opened has set its
        // result.
        shadowOf(caller).receiveResult(opened.intent, shadowOf(opened).resultCode, shadowOf(opened).resultIntent)
        idle(6)
    }

    /** Picks the first address of the address book the booking screen opens from its address row. */
    private fun pickAddress(book: ReservationExpressActivity) {
        book.mBinding.addressLayout.performClick()
        idle()
        val addresses = follow(book, AddressBookActivity::class.java)
        idle(6)
        // Tapping the first book row sets the book's result, which returnResult then hands to the
        // booking screen.
        addresses.mBinding.recyclerView.getChildAt(0).findViewById<View>(R.id.item_layout).performClick()
        idle()
        returnResult(book, addresses)
    }

    @Test
    fun bookAnExpressPickUp() {
        val s = scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        click(rows(showPage(list, 1)).getChildAt(0), "Book a pick-up")
        val book = follow(list, ReservationExpressActivity::class.java)
        idle(8)
        println("== booking: " + texts(book))
        pickAddress(book)
        book.mBinding.expressTimeLayout.performClick()
        idle(8)
        val time = book.supportFragmentManager.findFragmentByTag("ChooseTimeDialogFragment") as androidx.fragment.app.DialogFragment
        println("== time: " + texts(time.requireView()))
        time.requireView().findViewById<RecyclerView>(R.id.stateText).getChildAt(0).performClick()
        idle()
        time.requireView().findViewById<View>(R.id.valueText).performClick()
        idle()
        book.mBinding.checkBox.performClick()
        println("== booking: " + texts(book))
        book.mBinding.confirm.performClick()
        // Waits up to 10000 for the booking to be answered and the countdown dialog shown.
        idleUntil(10000) { book.supportFragmentManager.findFragmentByTag("CountDownDialogFragment") != null }
        // the countdown dialog tells the time left of the picked slot
        val booked = book.supportFragmentManager.findFragmentByTag("CountDownDialogFragment") as androidx.fragment.app.DialogFragment
        val hint = texts(booked.requireView()).first { it.startsWith("The courier comes within") }
        // The hint must read as hh:mm:ss and not be zero, so the time left comes from the picked
        // slot.
        assertTrue(hint, Regex("The courier comes within \\d\\d:\\d\\d:\\d\\d").matches(hint) && !hint.endsWith("00:00:00"))
        idleUntil(15000) { book.isFinishing }
        // booked from her address with the carrier the screen priced ("SF")
        assertEquals(listOf("2 Street", "SF", "SF"), server.edit { winnerOrder(s.won)!!.express!!.let { listOf(it.from.address, it.company, it.billCode.take(2)) } })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(book).resultCode)
    }

    /** The booking checks its address, agreement and time before it asks the backend. */
    @Test
    fun bookingWithoutATimeAsksForOne() {
        val s = scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        click(rows(showPage(list, 1)).getChildAt(0), "Book a pick-up")
        val book = follow(list, ReservationExpressActivity::class.java)
        idle(8)
        book.mBinding.checkBox.performClick()
        // Only the agreement is ticked and no slot is chosen, so the check must stop here with a
        // toast.
        book.mBinding.confirm.performClick()
        idle()
        assertEquals("Please choose a pick-up time", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        // Nothing was booked: the winner order still has no express.
        assertEquals(null, server.edit { winnerOrder(s.won)!!.express })
    }

    @Test
    fun giveUpAWonGoods() {
        val s = scene()
        val list = myList(login(PHONE), R.id.myReceiveLayout)
        val f = showPage(list, 0)
        click(f.requireView(), "Give it up")
        val confirm = dialog(f).requireView()
        println("== give up: " + texts(confirm))
        confirm.findViewById<View>(R.id.title).performClick()
        idle(8)
        // Giving up sets the won order to -30.
        assertEquals(-30, server.edit { s.winning.status })
    }

    @Test
    fun confirmTheShippingAddress() {
        val s = scene()
        val list = myList(login(PHONE), R.id.myReceiveLayout)
        // tap rather than click, so only a view with its own listener showing that text is
        // pressed.
        tap(showPage(list, 0).requireView(), "Confirm address")
        val book = follow(list, ReservationExpressActivity::class.java)
        idle(8)
        println("== confirm: " + texts(book))
        pickAddress(book)
        book.mBinding.checkBox.performClick()
        book.mBinding.confirm.performClick()
        idle()
        val ask = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("== ask: " + texts(ask.window!!.decorView))
        ask.findViewById<View>(R.id.btn_positive).performClick()
        idleUntil(15000) { book.isFinishing }
        assertEquals("2 Street", server.edit { s.winning.address?.address })
        // The booking screen marks an address confirmation with is_confirm in its result.
        assertTrue(shadowOf(book).resultIntent.getBooleanExtra("is_confirm", false))
        // back on the list, which then asks for notifications or a market rating
        returnResult(list, book)
        val prompt = org.robolectric.shadows.ShadowDialog.getLatestDialog()
        println("== prompt: " + texts(prompt.window!!.decorView))
        // The list reacts to the returned result with a further dialog, which must be a new one
        // and showing.
        assertTrue(prompt !== ask && prompt.isShowing)
    }

    @Test
    fun rateAndShareReceivedGoods() {
        val s = scene()
        // Marks the order received (50) and its goods 60, which moves it to the received list's
        // fourth tab.
        server.edit { s.delivered.status = 50; s.delivered.confirmTime = now(); goods(s.delivered.goodsId)!!.status = 60 }
        val list = myList(login(PHONE), R.id.myReceiveLayout)
        val f = showPage(list, 3)
        click(f.requireView(), "Rate goods and share")
        val publish = follow(list, com.norritix.zp.ui.community.PublishPostActivity::class.java)
        idle(8)
        println("== publish: " + texts(publish))
        val form = publish.supportFragmentManager.fragments.first().requireView()
        form.findViewById<android.widget.EditText>(R.id.edit_content).setText("The novels arrived, thank you")
        click(form, "晒单")
        click(form, "Publish")
        idleUntil(10000) { publish.isFinishing }
        // the post names the sender first
        assertEquals(listOf("@Other The novels arrived, thank you"), server.edit { posts.filter { it.orderId == s.delivered.id }.map { it.content } })
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(publish).resultCode)
    }

    @Test
    fun receiveRecordFromARow() {
        scene()
        val list = myList(login(PHONE), R.id.mySendLayout)
        // Other's application from scene() is what the record page must list.
        click(row(showPage(list, 0), "A blue kettle, barely used"), "Applications")
        val record = follow(list, com.norritix.zp.ui.goods.ReceiveRecordActivity::class.java)
        idle(6)
        assertTrue(texts(record).contains("Other"))
    }

    companion object {
        /**
         * Tester's phone, used both for seeding in scene() and for login.
         */
        const val PHONE = "13900000001"
        /**
         * One day in milliseconds, used to date the delivered parcel.
         */
        const val State_DAY = 86_400_000L
    }
}
