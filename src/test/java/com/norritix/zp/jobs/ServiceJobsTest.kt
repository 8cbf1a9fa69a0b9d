/*
 * Drives the app's complaint, appeal and customer-service screens under Robolectric against an
 * in-process stub server whose state each test sets up inside server.edit before logging in. Most
 * tests seed data, log in, start a DRouter route with extras as a link would, follow the started
 * activity, wait with idle or idleUntil, and then assert on both the visible texts and the
 * server's recorded state. The private helpers share this flow: openComplaint seeds and opens a
 * complaint, pickFromGallery feeds a photo through the picture selector's result listener,
 * followApp builds an activity that was started from the application, and call posts to the
 * server's endpoints directly.
 */
package com.norritix.zp.jobs

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.drouter.router.Request
import com.norritix.zp.JobTestBase
import com.norritix.zp.R
import com.norritix.zp.data.database.ZpDatabase
import com.norritix.zp.ui.flow.complaint.ComplaintDetailActivity
import com.norritix.zp.ui.flow.complaint.ComplaintRecordActivity
import com.norritix.zp.ui.flow.complaint.NegotiationHistoryActivity
import com.norritix.zp.ui.login.LoginActivity
import com.norritix.zp.ui.settings.appeal.AppealActivity
import com.norritix.zp.ui.settings.appeal.PunishActivity
import org.robolectric.shadows.ShadowToast
import com.norritix.zp.ui.main.MainActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stubserver.Complaint
import com.norritix.zp.data.model.ReservationExpressParam
import com.norritix.zp.data.model.ComplaintGoods
import com.norritix.zp.ui.flow.complaint.ComplaintActivity
import com.norritix.zp.ui.flow.complaint.ComplaintReplyActivity
import com.norritix.zp.ui.flow.state.GoodsStateListActivity
import com.norritix.zp.ui.settings.appeal.AppealDetailActivity
import com.norritix.zp.ui.settings.appeal.AppealRecordActivity
import com.norritix.zp.ui.settings.service.ContactCustomerServiceActivity
import com.norritix.zp.ui.settings.service.CustomerServiceActivity
import com.norritix.zp.ui.settings.service.FeedbackTypeActivity
import stubserver.Appeal
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config

/** Complaint and customer-service jobs from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest : JobTestBase() {
    /** A fresh process: the database the app keeps in a static (the stored account) is opened anew. */
    @Before fun freshProcess() { ShadowLog.stream = System.out; ZpDatabase.instance = null }

    /**
     * Seeds a complaint by the winner of the first goods' order, opens the record list by route
     * with that order id, and checks that the list shows the description and that its first row
     * opens a detail with the goods' text and a status label.
     */
    @Test
    fun c2c3ComplaintRecordsOpenTheComplaint() {
        // the seed's drawn goods: its winner complains about it
        val (phone, orderId) = server.edit {
            // Needs the first goods to have a winner order; the !! fails the test here otherwise.
            val o = winnerOrder(goods.first())!!
            // Written straight into server state, so the app never creates it and the records
            // screen only has to list it.
            complaints += Complaint(nid("cp"), o.id, o.userId, listOf("r1"), "耳机有杂音", emptyList(), now())
            // The lambda's last value leaves edit as a pair and is destructured into phone and
            // orderId.
            user(o.userId)!!.phone to o.id
        }
        val main = login(phone)
        // no screen of the app links the records: the route is started as a link would
        Request.build("norritix://app/app/complaint_record").putExtra("order_id", orderId).start(main)
        idle()
        val records = follow(main, ComplaintRecordActivity::class.java)
        idle(10)
        println("== records: " + texts(records).joinToString(" | "))
        assertTrue(texts(records).contains("耳机有杂音"))
        // getChildAt(0) is the first attached row, so the list must already be laid out by the
        // idle above.
        records.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        idle()
        val detail = follow(records, ComplaintDetailActivity::class.java)
        idle(10)
        println("== complaint: " + texts(detail).joinToString(" | ") + " " + server.log)
        assertTrue(texts(detail).containsAll(listOf("九成新的蓝牙耳机，音质很好，送给需要的人", "已解决")))
    }

    /**
     * A reply added to the complaint in server state must show in the negotiation history that the
     * detail's negotiation_history view opens.
     */
    @Test
    fun negotiationHistoryListsTheReplies() {
        val (phone, id) = server.edit {
            val o = winnerOrder(goods.first())!!
            val c = Complaint(nid("cp"), o.id, o.userId, listOf("r1"), "耳机有杂音", emptyList(), now()).also { complaints += it }
            // The reply is written by the goods' owner, the other party to the complaint.
            c.replies += stubserver.Reply(nid("r"), goods.first().userId, "1", "寄出前是好的", emptyList(), now())
            // The detail route takes the complaint's id, not the order's.
            user(o.userId)!!.phone to c.id
        }
        val main = login(phone)
        Request.build("norritix://app/app/complaint_detail").putExtra("complaint_id", id).start(main)
        idle()
        val detail = follow(main, ComplaintDetailActivity::class.java)
        idle(10)
        detail.findViewById<View>(R.id.negotiation_history).performClick()
        idle()
        val history = follow(detail, NegotiationHistoryActivity::class.java)
        idle(10)
        println("== history: " + texts(history).joinToString(" | "))
        assertTrue(texts(history).contains("寄出前是好的"))
    }

    /**
     * Seeds a punishment for a new user, taps its record to reach the appeal form, fills the
     * form's only text field, presses its first button, and expects exactly one appeal on the
     * server and the form finishing.
     */
    @Test
    fun cs4cs5AppealAPunishmentFromItsRecord() {
        // addUser creates the account that login("13800000012") below then finds.
        server.edit { addPunish(addUser("13800000012", "Tester"), "post", "禁止发帖", "发布违规内容") }
        val main = login("13800000012")
        Request.build("norritix://app/app/punish").start(main)
        idle()
        val punish = follow(main, PunishActivity::class.java)
        idle(10)
        println("== punish: " + texts(punish).joinToString(" | "))
        assertTrue(texts(punish).any { it.contains("发布违规内容") })
        punish.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        idle()
        val appeal = follow(punish, AppealActivity::class.java)
        // first picks the earliest EditText in depth-first order of the decor view.
        first<android.widget.EditText>(appeal.window.decorView).setText("内容没有违规")
        first<android.widget.Button>(appeal.window.decorView).performClick()
        idle(10)
        println("== appeal: " + ShadowToast.getTextOfLatestToast() + " " + server.log)
        // A size of exactly 1 also rules out a duplicate submission.
        assertTrue(server.edit { appeals.size == 1 })
        assertTrue(appeal.isFinishing)
    }

    /**
     * Moves the first goods' order through shipping and receipt with the server's own endpoints,
     * then as the winner files a complaint from page 3 of the received list with a reason, one
     * photo and a description.
     */
    @Test
    @Config(shadows = [DecodeFileShadow::class])
    fun complainAboutAReceivedOrder() {
        // the seed's drawn goods is sent and received, moved on by the stand-in's own endpoints
        val (sender, winner, order) = server.edit { val o = winnerOrder(goods.first())!!; Triple(user(goods.first().userId)!!, user(o.userId)!!, o) }
        // The express order is created by the sender first; it needs the order's address, and the
        // !! fails here without one.
        call(sender.phone, "app/express/order/create", ReservationExpressParam(order.goodsId, 0, 0, order.address!!, null))
        // Receipt is confirmed by the winner only after the express order exists.
        call(winner.phone, "app/order/confirm/receipt", mapOf("orderId" to order.id))
        val main = login(winner.phone)
        main.findViewById<View>(R.id.mineItem).performClick()
        idle()
        main.findViewById<View>(R.id.myReceiveLayout).performClick()
        idle()
        val list = follow(main, GoodsStateListActivity::class.java)
        idle(10)
        (list.mBinding.stateText as androidx.viewpager2.widget.ViewPager2).setCurrentItem(3, false)
        // The page switch is followed by an idle so the page's rows have loaded before "Complaint"
        // is searched for.
        idle(10)
        click(list.window.decorView, "Complaint")
        val complaint = follow(list, ComplaintActivity::class.java)
        println("== complaint: " + texts(complaint).joinToString(" | "))
        click(complaint.window.decorView, "物品损坏")
        // a photo from the gallery: the picker (PictureSelector) hands back what the user picked
        click(complaint.window.decorView, "Add picture")
        // The chooser was opened by the "Add picture" click above; pickFromGallery finds it by
        // tag.
        pickFromGallery(complaint, "noise.png")
        complaint.mBinding.content.setText("耳机左边没有声音")
        complaint.mBinding.actionButton.performClick()
        // Polls server state, since the submission completes asynchronously.
        idleUntil { server.edit { complaints.isNotEmpty() } }
        // single() also fails if more than one complaint was sent.
        assertTrue(server.edit { complaints.single().let { it.orderId == order.id && it.description == "耳机左边没有声音" && it.images.size == 1 } })
        // the "submitted" countdown runs out and the form returns RESULT_OK to the order list
        assertTrue(complaint.supportFragmentManager.findFragmentByTag("CountDownDialogFragment") != null)
        // The longer timeout leaves room for the countdown dialog to run out before the form
        // finishes.
        idleUntil(15000) { complaint.isFinishing }
        assertEquals(android.app.Activity.RESULT_OK, shadowOf(complaint).resultCode)
    }

    /** An open complaint (in negotiation) of the seed's drawn goods' winner, opened by the winner
     * ([complainant]) or by the goods' sender, as a link would open it. */
    private fun openComplaint(complainant: Boolean): Pair<ComplaintDetailActivity, Complaint> {
        // Seeds the same complaint in both cases; only the phone that logs in differs.
        val (phone, c) = server.edit {
            val o = winnerOrder(goods.first())!!
            val c = Complaint(nid("cp"), o.id, o.userId, listOf("r1"), "耳机有杂音", emptyList(), now()).also { complaints += it }
            // The winner logs in as the complainant, the goods' owner otherwise.
            user(if (complainant) o.userId else goods.first().userId)!!.phone to c
        }
        val main = login(phone)
        Request.build("norritix://app/app/complaint_detail").putExtra("complaint_id", c.id).start(main)
        idle()
        val detail = follow(main, ComplaintDetailActivity::class.java)
        idle(10)
        println("== open complaint: " + texts(detail).joinToString(" | "))
        // The server's own Complaint object is returned so callers can read its status through
        // server.edit afterwards.
        return detail to c
    }

    /**
     * As complainant, More then Customer service then OK must move the complaint to status 2 on
     * the server and hide More.
     */
    @Test
    fun moreAsksThePlatformIn() {
        val (detail, c) = openComplaint(complainant = true)
        assertTrue(texts(detail).containsAll(listOf("Reply", "Resolved", "More")))
        click(detail.window.decorView, "More")
        click(detail.window.decorView, "Customer service")
        // the notice, agreed with its OK, asks the platform in
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        // Waits on the server's status rather than the screen, since the request is asynchronous.
        idleUntil { server.edit { c.status } == 2 }
        println("== asked in: " + texts(detail).joinToString(" | ") + " " + server.log)
        assertEquals(2, server.edit { c.status })
        assertTrue(!texts(detail).contains("More"))
    }

    /**
     * Confirming Resolved must set the complaint's status to 3 and remove all three negotiation
     * actions after the reload.
     */
    @Test
    fun resolvedEndsTheComplaint() {
        val (detail, c) = openComplaint(complainant = true)
        assertTrue(texts(detail).contains("Resolved"))
        click(detail.window.decorView, "Resolved")
        click(org.robolectric.shadows.ShadowDialog.getLatestDialog().window!!.decorView, "OK")
        // the detail loads again: resolved, with none of the negotiation's actions
        idleUntil { !texts(detail).contains("Resolved") }
        println("== resolved: " + texts(detail).joinToString(" | ") + " " + server.log)
        // The status is read back from the server object openComplaint returned.
        assertEquals(3, server.edit { c.status })
        assertTrue(texts(detail).none { it in listOf("Reply", "Resolved", "More") })
    }

    /**
     * The goods' owner replies with a text and one photo; the reply must reach the server and then
     * show on the detail once the result comes back.
     */
    @Test
    @Config(shadows = [DecodeFileShadow::class])
    fun replyInTheNegotiation() {
        // the goods' sender answers: Reply is shown, Resolved (the complainant's) is not
        val (detail, c) = openComplaint(complainant = false)
        // The actions depend on the role: the owner sees Reply but not Resolved.
        assertTrue(texts(detail).contains("Reply") && !texts(detail).contains("Resolved"))
        click(detail.window.decorView, "Reply")
        val reply = follow(detail, ComplaintReplyActivity::class.java)
        first<android.widget.EditText>(reply.window.decorView).setText("寄出前试过是好的")
        click(reply.window.decorView, "Add picture")
        pickFromGallery(reply, "parcel.png")
        // The reply is sent from actionButton once the photo has been picked.
        reply.findViewById<View>(R.id.actionButton).performClick()
        idleUntil { reply.isFinishing }
        println("== reply: " + ShadowToast.getTextOfLatestToast() + " " + server.log)
        // single() fails on zero or several replies; the photo must be counted as one image.
        assertTrue(server.edit { c.replies.single().let { it.content == "寄出前试过是好的" && it.images.size == 1 } })
        assertTrue(reply.isFinishing)
        // the detail takes the result and reloads: the reply is its last message now
        shadowOf(detail).receiveResult(reply.intent, android.app.Activity.RESULT_OK, null)
        idleUntil { texts(detail).contains("寄出前试过是好的") }
        assertTrue(texts(detail).contains("寄出前试过是好的"))
    }

    /**
     * Tapping a type must finish the type list, start the chat with no caller, and leave exactly
     * one ticket with that type name on the server.
     */
    @Test
    fun feedbackTypeOpensANewTicket() {
        val main = login()
        Request.build("norritix://app/app/feedback_type").start(main)
        idle()
        val types = follow(main, FeedbackTypeActivity::class.java)
        idleUntil { texts(types).contains("快递问题") }
        println("== types: " + texts(types).joinToString(" | "))
        click(types.window.decorView, "快递问题")
        idleUntil { types.isFinishing }
        // followApp is used because the chat was started without a caller activity.
        val chat = followApp(CustomerServiceActivity::class.java)
        idleUntil { texts(chat).any { it.contains("快递问题") } }
        println("== chat: " + texts(chat).joinToString(" | "))
        assertTrue(server.edit { tickets.single().typeName == "快递问题" })
        assertTrue(texts(chat).any { it.contains("已为你创建「快递问题」工单") })
    }

    /**
     * On a seeded ticket, value_text opens the input dialog; the sent text must become the
     * ticket's last message and show in the list.
     */
    @Test
    fun chatOnATicket() {
        // first throws unless the seed has a user with this phone.
        val t = server.edit { ticket(users.first { it.phone == "13800000001" }) }
        val main = login()
        Request.build("norritix://app/app/customer_service").putExtra("feedback_id", t.id).start(main)
        idle()
        val chat = follow(main, CustomerServiceActivity::class.java)
        idleUntil { texts(chat).contains("请问是哪一单？") }
        println("== chat: " + texts(chat).joinToString(" | "))
        chat.findViewById<View>(R.id.value_text).performClick()
        idle()
        // The dialog is found by tag in the chat's own fragment manager.
        val input = chat.supportFragmentManager.findFragmentByTag("ServiceInputDialogFragment") as androidx.fragment.app.DialogFragment
        first<android.widget.EditText>(input.requireView()).setText("快递三天没动了")
        click(input.requireView(), "Send")
        idleUntil { texts(chat).contains("快递三天没动了") }
        println("== chat sent: " + texts(chat).joinToString(" | ") + " " + server.log)
        assertTrue(server.edit { t.msgs.last().content == "快递三天没动了" })
        assertTrue(texts(chat).contains("快递三天没动了"))
    }

    /**
     * 商品 in the chat's panel: a goods tapped in the picker is sent as a goods card; so is one
     * tapped after the screen is recreated with the picker open.
     */
    @Test
    fun sendAGoods() {
        // Seeds a ticket for this user and lists their goods in reverse order; mine[0] and mine[1]
        // need at least two of them.
        val me = server.edit { users.first { it.phone == "13800000001" } }
        val t = server.edit { ticket(me) }
        val mine = server.edit { goods.filter { it.userId == me.id }.reversed() }
        val main = login()
        Request.build("norritix://app/app/customer_service").putExtra("feedback_id", t.id).start(main)
        idle()
        // Built with its own controller from the started intent, rather than followed, so the test
        // can recreate it later.
        val screen = Robolectric.buildActivity(CustomerServiceActivity::class.java, shadowOf(main).nextStartedActivity).setup()
        idleUntil { texts(screen.get()).contains("请问是哪一单？") }
        // Opens page 2 of the picker, takes the one child page whose "type" argument is 40, waits
        // for its rows, taps the goods by its text and waits until the ticket's last message
        // points to it.
        fun pick(chat: CustomerServiceActivity, goods: stubserver.Goods) {
            val picker = chat.supportFragmentManager.findFragmentByTag("GoodsDialogFragment") as androidx.fragment.app.DialogFragment
            picker.requireView().findViewById<androidx.viewpager.widget.ViewPager>(R.id.pagerView).currentItem = 2
            idle()
            // single throws if no page, or more than one, has that argument.
            val others = picker.childFragmentManager.fragments.single { it.arguments?.getInt("type") == 40 }
            val list = first<RecyclerView>(others.requireView())
            idleUntil { list.childCount > 0 }
            click(list, goods.content)
            idleUntil { server.edit { t.msgs.last().objectId == goods.id } }
            assertTrue(server.edit { t.msgs.last().objectType == "goods" && t.msgs.last().objectId == goods.id })
        }
        // icon_view opens the panel whose goods entry is clicked by its string resource.
        screen.get().findViewById<View>(R.id.icon_view).performClick()
        click(screen.get().window.decorView, screen.get().getString(R.string.settings_service_goods))
        pick(screen.get(), mine[0])
        // Opens the picker again so it is showing when the activity is recreated.
        click(screen.get().window.decorView, screen.get().getString(R.string.settings_service_goods))
        // After recreate, screen.get() returns the new instance, and pick finds the restored
        // picker in its fragment manager by tag.
        screen.recreate()
        idle()
        pick(screen.get(), mine[1])
    }

    /**
     * The chat opened from a ticket row must carry that ticket's id as feedbackId.
     */
    @Test
    fun myTicketsOpenTheChat() {
        val t = server.edit { ticket(users.first { it.phone == "13800000001" }) }
        val tickets = myTickets()
        println("== tickets: " + texts(tickets).joinToString(" | "))
        // Clicks the first text that contains the type name, which is the seeded ticket's row.
        click(tickets.window.decorView, texts(tickets).first { it.contains("快递问题") })
        val chat = followApp(CustomerServiceActivity::class.java)
        idleUntil { texts(chat).contains("请问是哪一单？") }
        assertTrue(chat.feedbackId == t.id)
    }

    // ---- rules and branches the jobs rest on

    @Test
    fun withoutAPhotoNothingIsSent() {
        // Logs in as the winner of the first goods' order, the only person who may complain about
        // it.
        val main = login(server.edit { user(winnerOrder(goods.first())!!.userId)!!.phone })
        // The order id and the goods card reach the form as extras; the card's second field is
        // left empty.
        Request.build("norritix://app/app/complaint").putExtra("order_id", server.edit { winnerOrder(goods.first())!!.id })
            .putExtra("goods_info", ComplaintGoods("九成新的蓝牙耳机", "", server.edit { goods.first().id })).start(main)
        idle()
        val complaint = follow(main, ComplaintActivity::class.java)
        click(complaint.window.decorView, "物品损坏")
        complaint.mBinding.content.setText("耳机左边没有声音")
        complaint.mBinding.actionButton.performClick()
        idle(10)
        // With a reason and a text but no photo, only the toast appears.
        assertEquals("Please add at least one photo", ShadowToast.getTextOfLatestToast())
        assertTrue(server.edit { complaints.isEmpty() })
        // The form stays open so the user can add the photo.
        assertTrue(!complaint.isFinishing)
    }

    /**
     * With the server stopped, the type list shows its empty label and a toast; after a restart,
     * tapping the label must load the types.
     */
    @Test
    fun typesUnreachableThenRetried() {
        val main = login()
        server.stop()
        Request.build("norritix://app/app/feedback_type").start(main)
        idle()
        val types = follow(main, FeedbackTypeActivity::class.java)
        idleUntil { texts(types).contains("No records yet") }
        assertEquals("网络开小差了~", ShadowToast.getTextOfLatestToast())
        // Restarts on the same port so the address the app already uses still works.
        server.start(port)
        click(types.window.decorView, "No records yet")
        idleUntil { texts(types).contains("快递问题") }
        assertTrue(texts(types).contains("快递问题"))
    }

    /**
     * Seeds a ticket whose last message is a status message; tapping Solved must put a status
     * message with status 1 on the server and hide the input.
     */
    @Test
    fun ratingTheAnswerClosesTheInput() {
        val t = server.edit {
            // The status field of the appended message is not set here; only the tap should lead
            // to status 1.
            ticket(users.first { it.phone == "13800000001" }).also { it.msgs += stubserver.TicketMsg(nid("fm"), null, "status", 1, null, null, null, now()) }
        }
        val main = login()
        Request.build("norritix://app/app/customer_service").putExtra("feedback_id", t.id).start(main)
        idle()
        val chat = follow(main, CustomerServiceActivity::class.java)
        idleUntil { texts(chat).contains("Solved") }
        click(chat.window.decorView, "Solved")
        idleUntil { texts(chat).contains("感谢你的评价") }
        println("== rated: " + texts(chat).joinToString(" | ") + " " + server.log)
        assertTrue(server.edit { t.msgs.any { it.objectType == "status" && it.status == 1 } })
        assertTrue(!chat.findViewById<View>(R.id.value_text).isShown)
    }

    /** An older answer not yet rated shows unrated, also in a row that showed a rated one. */
    @Test
    fun olderUnratedAnswerShowsUnrated() {
        // Seeds an unrated status message 30 minutes ago, 11 service messages from 19 down to 9
        // minutes ago (20 - it for it 1 to 11), and a rated status message now.
        val t = server.edit {
            stubserver.Ticket(nid("fb"), users.first { it.phone == "13800000001" }.id, 3, "快递问题", now()).also { t ->
                tickets += t
                t.msgs += stubserver.TicketMsg(nid("fm"), null, "status", 1, null, null, null, now() - 30 * 60_000L)
                (1..11).forEach { t.msgs += stubserver.TicketMsg(nid("fm"), null, "service", 1, "消息 $it", null, null, now() - (20 - it) * 60_000L) }
                t.msgs += stubserver.TicketMsg(nid("fm"), null, "status", 1, null, null, null, now()).also { it.status = 1 }
            }
        }
        val main = login()
        Request.build("norritix://app/app/customer_service").putExtra("feedback_id", t.id).start(main)
        idle()
        val chat = follow(main, CustomerServiceActivity::class.java)
        val list = chat.findViewById<RecyclerView>(R.id.list_view)
        val adapter = list.adapter as choose.CustomerServiceAdapter
        // Waits until more than 12 entries are in the adapter's messages before scrolling.
        idleUntil { adapter.messages.size > 12 }
        // Starts at the newest row so the scroll up below passes every row.
        list.scrollToPosition(adapter.itemCount - 1)
        idle()
        // up as a finger scrolls, row by row, so rows that leave are reused for those that come
        while (list.canScrollVertically(-1)) { list.scrollBy(0, -40); idle(1) }
        idle()
        // Position 0 holds the oldest entry, the unrated status message.
        val row = list.findViewHolderForAdapterPosition(0)!!.itemView
        // An empty left drawable on rateSatisfied is what the test takes as the unrated look.
        assertEquals(null, row.findViewById<android.widget.TextView>(R.id.rateSatisfied).compoundDrawables[0])
    }

    /**
     * Fourteen service messages, 14 down to 1 minute old, are seeded oldest first.
     */
    @Test
    fun olderMessagesLoadAboveWhenScrolledUp() {
        val t = server.edit {
            stubserver.Ticket(nid("fb"), users.first { it.phone == "13800000001" }.id, 3, "快递问题", now()).also { t ->
                tickets += t
                (1..14).forEach { t.msgs += stubserver.TicketMsg(nid("fm"), null, "service", 1, "消息 $it", null, null, now() - (15 - it) * 60_000L) }
            }
        }
        val main = login()
        Request.build("norritix://app/app/customer_service").putExtra("feedback_id", t.id).start(main)
        idle()
        val chat = follow(main, CustomerServiceActivity::class.java)
        val list = chat.findViewById<RecyclerView>(R.id.list_view)
        fun shown() = (list.adapter as choose.CustomerServiceAdapter).messages.map { it.content }
        idleUntil { shown().isNotEmpty() }
        // The first load shows the newest ten, messages 5 to 14, oldest at the top.
        assertEquals((5..14).map { "消息 $it" }, shown())
        // Scrolling to the top must load the four older messages above the others.
        list.scrollToPosition(0)
        idleUntil { shown().size > 10 }
        assertEquals((1..14).map { "消息 $it" }, shown())
    }

    /**
     * icon_view opens the panel and subtitle_text the photo chooser, which pickFromGallery then
     * finds by tag; the uploaded photo must come back as an img URL.
     */
    @Test
    @Config(shadows = [DecodeFileShadow::class])
    fun sendAPhoto() {
        val t = server.edit { ticket(users.first { it.phone == "13800000001" }) }
        val main = login()
        Request.build("norritix://app/app/customer_service").putExtra("feedback_id", t.id).start(main)
        idle()
        val chat = follow(main, CustomerServiceActivity::class.java)
        idleUntil { texts(chat).contains("请问是哪一单？") }
        chat.findViewById<View>(R.id.icon_view).performClick()
        chat.findViewById<View>(R.id.subtitle_text).performClick()
        idle()
        pickFromGallery(chat, "parcel.png")
        idleUntil { server.edit { t.msgs.last().objectType == "image" } }
        println("== photo: " + server.edit { t.msgs.last().image } + " " + server.log)
        assertTrue(server.edit { t.msgs.last().image!!.startsWith("https://cdn.app.example/img/") })
    }

    /**
     * Edit turns on selection; after one row is picked, the delete button reads "Delete (1)", and
     * deleting must empty the server's ticket list.
     */
    @Test
    fun deleteChosenTickets() {
        val t = server.edit { ticket(users.first { it.phone == "13800000001" }) }
        val list = myTickets()
        click(list.window.decorView, "Edit")
        click(list.window.decorView, texts(list).first { it.contains("快递问题") })
        click(list.window.decorView, "Delete (1)")
        idleUntil { server.edit { tickets.isEmpty() } }
        assertTrue(server.edit { tickets.none { it.id == t.id } })
    }

    /** Logs in 小林 and opens her tickets from the feedback screen's menu. */
    private fun myTickets(): ContactCustomerServiceActivity {
        val main = login()
        Request.build("norritix://app/app/feedback_type").start(main)
        idle()
        val types = follow(main, FeedbackTypeActivity::class.java)
        // "Customer service" in the type list starts the ticket list with no caller, hence
        // followApp.
        click(types.window.decorView, "Customer service")
        val tickets = followApp(ContactCustomerServiceActivity::class.java)
        idleUntil { texts(tickets).any { it.contains("快递问题") } }
        return tickets
    }

    /**
     * Seeds a punishment whose appeal has already been handled, with status 2 on both and a
     * handling note, and expects the record and its detail to show them.
     */
    @Test
    fun cs6cs7AppealRecordsOpenTheAppeal() {
        server.edit {
            val u = addUser("13800000012", "Tester")
            val pu = addPunish(u, "post", "禁止发帖", "发布违规内容")
            val a = Appeal(nid("ap"), pu.id, u.id, "内容没有违规", now()).also { appeals += it }
            // Punishment and appeal are linked both ways, through appealId and the appeal's
            // punishment id.
            pu.status = 2; pu.appealId = a.id; a.status = 2; a.handleDetail = "经核实，内容确有违规"
        }
        val main = login("13800000012")
        Request.build("norritix://app/app/punish").start(main)
        idle()
        val punish = follow(main, PunishActivity::class.java)
        idle(10)
        // The back icon is expected to start the appeal records with no caller, so followApp picks
        // them up.
        punish.mBackIcon.performClick()
        idle()
        val records = followApp(AppealRecordActivity::class.java)
        idleUntil { texts(records).any { it.contains("禁止发帖") } }
        println("== appeals: " + texts(records).joinToString(" | "))
        records.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        idle()
        val detail = followApp(AppealDetailActivity::class.java)
        idleUntil { texts(detail).contains("申诉失败") }
        println("== appeal: " + texts(detail).joinToString(" | "))
        assertTrue(texts(detail).containsAll(listOf("发布违规内容", "申诉失败", "经核实，内容确有违规")))
    }

    /** In the photo chooser [host] opened: "pick photo" (storage allowed), and the gallery
     * (PictureSelector) hands back the photo [name] the user picked. */
    private fun pickFromGallery(host: androidx.fragment.app.FragmentActivity, name: String) {
        // The host must already show the chooser; the cast fails otherwise.
        val chooser = host.supportFragmentManager.findFragmentByTag("ChoosePhotoDialogFragment") as androidx.fragment.app.DialogFragment
        // Access is granted before the click so no permission prompt stands in the way.
        shadowOf(host.application).grantPermissions(android.Manifest.permission.READ_EXTERNAL_STORAGE)
        chooser.requireView().findViewById<View>(R.id.pick_photo).performClick()
        idle()
        // The named image's bytes are written to the app's Pictures folder so the path handed back
        // points to a real file.
        val photo = java.io.File(host.getExternalFilesDir("Pictures"), name).apply { writeBytes(stubserver.StubServer.image(name)) }
        // The listener held by the selector's config is called directly with the file, as the
        // picker would on finishing; no picker screen runs.
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(LocalMedia().apply { realPath = photo.path; path = photo.path }))
        idle()
    }

    /** An open ticket of [u] about express, with a first answer from customer service. */
    private fun stubserver.State.ticket(u: stubserver.User): stubserver.Ticket =
        stubserver.Ticket(nid("fb"), u.id, 3, "快递问题", now()).also { tickets += it; replyTicket(it.id, "请问是哪一单？") }

    /** Starts the activity the app started last without a caller (a route started with no context). */
    private fun <T : android.app.Activity> followApp(type: Class<T>): T {
        // Reads the next intent the application started, which also takes it off the shadow's
        // queue.
        val intent = org.robolectric.Shadows.shadowOf(org.robolectric.RuntimeEnvironment.getApplication()).nextStartedActivity
            ?: throw AssertionError("the app started nothing")
        // Fails with both class names when the started screen is not the one expected.
        check(intent.component?.className == type.name) { "started ${intent.component?.className}, not ${type.name}" }
        // setup() brings the activity to resumed before the idle.
        return org.robolectric.Robolectric.buildActivity(type, intent).setup().get().also { idle() }
    }

    /** Calls the stand-in's own endpoint [path] as the user of [phone], to move an order on as its people would. */
    private fun call(phone: String, path: String, params: Any) {
        // A login sign for that user is taken from server state, without going through the app's
        // login.
        val sign = server.edit { login(users.first { it.phone == phone }) }
        // toJsonValue turns params into plain maps and lists so the whole body serialises as one
        // JSON object.
        val body = mapOf("loginSign" to sign, "params" to server.moshi.adapter(Any::class.java).toJsonValue(params))
        val c = java.net.URL(server.baseUrl + "v1/" + path).openConnection() as java.net.HttpURLConnection
        c.requestMethod = "POST"; c.doOutput = true; c.setRequestProperty("Content-Type", "application/json")
        c.outputStream.use { it.write(server.moshi.adapter(Any::class.java).toJson(body).toByteArray()) }
        val answer = c.inputStream.use { it.readBytes().decodeToString() }
        // Success is recognised only by the literal "code":1, in the raw answer; anything else
        // fails with the path and the answer.
        check(answer.contains("\"code\":1,")) { "$path: $answer" }
    }

    /** The first view of type [T] under [view] (the appeal form has one field and one button). */
    private inline fun <reified T : View> first(view: View): T = all(view).filterIsInstance<T>().first()

    /**
     * Lists the view first and then each child's subtree in order, so a group with children
     * [EditText, LinearLayout[Button]] gives [group, EditText, LinearLayout, Button].
     */
    private fun all(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
