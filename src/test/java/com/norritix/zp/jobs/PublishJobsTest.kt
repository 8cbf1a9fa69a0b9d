package com.norritix.zp.jobs

import android.widget.TextView
import com.didi.drouter.api.DRouter
import com.norritix.zp.JobTestBase
import com.norritix.zp.ui.goods.PublishGoodsActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog

/** Publishing goods (P1–P3) from the program's start. */
@RunWith(RobolectricTestRunner::class)
class PublishJobsTest : JobTestBase() {
    @Before fun logs() { ShadowLog.stream = System.out }

    private fun openPublish(main: android.app.Activity): PublishGoodsActivity {
        DRouter.build("norritix://app/app/publish_goods").start(main)
        idle()
        return follow(main, PublishGoodsActivity::class.java).also { idle(8) }
    }

    private fun dialogView() = ShadowDialog.getLatestDialog().window!!.decorView

    /** The convention shows once per install (its flag outlives a test here): agreed to when shown. */
    private fun agreeIfAsked() {
        val d = ShadowDialog.getLatestDialog()
        if (d != null && d.isShowing && find(d.window!!.decorView, "Agree") != null) click(d.window!!.decorView, "Agree")
        idle(8)
    }

    /** P1 (its start): the convention (the first time), then step 1 of the form. */
    @Test
    fun p1ConventionThenTheForm() {
        val publish = openPublish(login("13900000001", "Tester"))
        agreeIfAsked()
        assertTrue(texts(publish.window.decorView).containsAll(listOf("Add photos", "Add video", "Next")))
    }

    /** P2: back on step 1 offers to save a draft; the next publish offers it back and fills it in. */
    @Test
    fun p2SaveAndRestoreADraft() {
        val main = login("13900000001", "Tester")
        val publish = openPublish(main)
        agreeIfAsked()
        publish.stepFragment1!!.binding!!.descEditText.setText("A kettle")
        publish.onBackPressed(); idle()
        click(dialogView(), "Save"); idle(8)
        assertTrue(publish.isFinishing)
        val again = openPublish(main)
        click(dialogView(), "Use draft"); idle(8)
        assertEquals("A kettle", again.stepFragment1!!.binding!!.descEditText.text.toString())
    }
}
