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
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowLog
import stubserver.Complaint

/** Complaint and customer-service jobs (C1–C5, CS1–CS7) from the app's start against the backend stand-in. */
@RunWith(RobolectricTestRunner::class)
class ServiceJobsTest : JobTestBase() {
    /** A fresh process: the database the app keeps in a static (the stored account) is opened anew. */
    @Before fun freshProcess() { ShadowLog.stream = System.out; ZpDatabase.instance = null }

    @Test
    fun c2c3ComplaintRecordsOpenTheComplaint() {
        // the seed's drawn goods: its winner complains about it
        val (phone, orderId) = server.edit {
            val o = winnerOrder(goods.first())!!
            complaints += Complaint(nid("cp"), o.id, o.userId, listOf("r1"), "耳机有杂音", emptyList(), now())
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
        records.findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0).performClick()
        idle()
        val detail = follow(records, ComplaintDetailActivity::class.java)
        idle(10)
        println("== complaint: " + texts(detail).joinToString(" | ") + " " + server.log)
        assertTrue(texts(detail).containsAll(listOf("九成新的蓝牙耳机，音质很好，送给需要的人", "已解决")))
    }

    @Test
    fun c5NegotiationHistoryListsTheReplies() {
        val (phone, id) = server.edit {
            val o = winnerOrder(goods.first())!!
            val c = Complaint(nid("cp"), o.id, o.userId, listOf("r1"), "耳机有杂音", emptyList(), now()).also { complaints += it }
            c.replies += stubserver.Reply(nid("r"), goods.first().userId, "1", "寄出前是好的", emptyList(), now())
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

    @Test
    fun cs4cs5AppealAPunishmentFromItsRecord() {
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
        first<android.widget.EditText>(appeal.window.decorView).setText("内容没有违规")
        first<android.widget.Button>(appeal.window.decorView).performClick()
        idle(10)
        println("== appeal: " + ShadowToast.getTextOfLatestToast() + " " + server.log)
        assertTrue(server.edit { appeals.size == 1 })
        assertTrue(appeal.isFinishing)
    }

    /** The first view of type [T] under [view] (the appeal form has one field and one button). */
    private inline fun <reified T : View> first(view: View): T = all(view).filterIsInstance<T>().first()

    private fun all(view: View): List<View> =
        listOf(view) + if (view is android.view.ViewGroup) (0 until view.childCount).flatMap { all(view.getChildAt(it)) } else emptyList()
}
