package com.norritix.zp.jobs

import android.widget.TextView
import com.didi.drouter.api.DRouter
import com.norritix.zp.JobTestBase
import com.norritix.zp.ui.goods.PublishGoodsActivity
import com.norritix.zp.ui.goods.GoodsDetailActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowLog
import android.Manifest
import android.view.View
import androidx.fragment.app.DialogFragment
import com.luck.picture.lib.basic.PictureSelectorSupporterActivity
import com.luck.picture.lib.config.SelectorProviders
import com.luck.picture.lib.entity.LocalMedia
import stubserver.StubServer
import java.io.File
import com.norritix.zp.R
import com.norritix.zp.data.model.Image
import com.norritix.zp.ui.flow.state.GoodsStateListActivity
import androidx.recyclerview.widget.RecyclerView
import app.goodsstate.GoodsStateListFragment
import java.net.URL
import android.graphics.Bitmap
import android.media.MediaMetadataRetriever
import org.robolectric.shadows.ShadowMediaMetadataRetriever

/** Publishing goods from the program's start. */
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

    /** The convention (the first time), then step 1 of the form. */
    @Test
    fun conventionThenTheForm() {
        val publish = openPublish(login("13900000001", "Tester"))
        agreeIfAsked()
        assertTrue(texts(publish.window.decorView).containsAll(listOf("Add photos", "Add video", "Next")))
    }

    /**
     * Step 1's media: [add] ("Add photos" / "Add video"), "Choose from album" (storage access
     * granted), and the album (PictureSelector) hands the app's result listener [file] picked.
     */
    private fun pickFromAlbum(publish: PublishGoodsActivity, add: String, tag: String, file: File, type: String, millis: Long = 0) {
        click(publish.window.decorView, add)
        val chooser = publish.stepFragment1!!.childFragmentManager.findFragmentByTag(tag) as DialogFragment
        shadowOf(publish.application).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE)
        click(chooser.requireDialog().window!!.decorView, "Choose from album")
        assertEquals(PictureSelectorSupporterActivity::class.java.name, shadowOf(publish).nextStartedActivity.component!!.className)
        val media = LocalMedia().apply { path = file.path; realPath = file.path; mimeType = type; duration = millis }
        SelectorProviders.getInstance().selectorConfig.onResultCallListener.onResult(arrayListOf(media))
        idle(8)
    }

    /** Step 2 as a user fills it: a region from the picker, a type, the plan "receiver pays"; then publish and confirm. */
    private fun publishStep2(publish: PublishGoodsActivity) {
        val step2 = publish.stepFragment2!!.requireView()
        publish.stepFragment2!!.binding!!.addressLayout.performClick(); idle(8)
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.tv_confirm).performClick(); idle()
        click(step2, "数码")
        publish.stepFragment2!!.binding!!.planList.scrollToPosition(1); idle()
        click(step2, "运费到付")
        click(step2, "Publish")
        click(dialogView(), "Publish")
        idleUntil(15000) { publish.isFinishing }
    }

    /** What the stand-in serves at [url] of the app's CDN (an uploaded object). */
    private fun cdn(url: String) = URL(server.baseUrl + url.removePrefix("https://cdn.app.example/")).readBytes()

    /**
     * A photo and a text on step 1; on step 2 a region from the picker, a type and the plan
     * "receiver pays", then publish and confirm: the photo is uploaded (the stand-in serves it at
     * its key) and the goods is the stand-in's.
     */
    @Test
    @Config(shadows = [DecodeFileShadow::class])
    fun publishAGoodsWithAPhoto() {
        val main = login("13900000001", "Tester")
        val publish = openPublish(main)
        agreeIfAsked()
        val photo = File(publish.cacheDir, "kettle.png").apply { writeBytes(StubServer.image("kettle.png")) }
        pickFromAlbum(publish, "Add photos", "ChoosePhotoDialogFragment", photo, "image/png")
        publish.stepFragment1!!.binding!!.descEditText.setText("A kettle, used twice")
        click(publish.window.decorView, "Next")
        publishStep2(publish)
        val goods = server.edit { goods.last() }
        assertEquals(listOf("A kettle, used twice", "北京市 北京市 东城区", "3"),
            listOf(goods.content, goods.address.let { "${it.province} ${it.city} ${it.district}" }, goods.plan.toString()))
        assertTrue(goods.images.single().fileUrl.startsWith("https://cdn.app.example/img/"))
        assertTrue(cdn(goods.images.single().fileUrl).contentEquals(photo.readBytes()))
        val detail = shadowOf(publish.application).nextStartedActivity
        assertEquals(listOf(GoodsDetailActivity::class.java.name, goods.id, "true"),
            listOf(detail.component!!.className, detail.getStringExtra("goods_id"), detail.getBooleanExtra("check_push", false).toString()))
        // the next publish offers the region used last
        val next = openPublish(main)
        assertEquals("北京市 北京市 东城区", next.stepFragment2!!.binding!!.addressText.text.toString())
    }

    /**
     * A goods with a video: its first frame and a GIF of its start are made (the video's metadata and
     * frame as a device's decoder gives them), and video, frame and GIF are uploaded.
     */
    @Test
    fun publishAGoodsWithAVideo() {
        val publish = openPublish(login("13900000001", "Tester"))
        agreeIfAsked()
        val clip = File(publish.cacheDir, "clip.mp4").apply { writeBytes(ByteArray(4096) { it.toByte() }) }
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_WIDTH, "640")
        ShadowMediaMetadataRetriever.addMetadata(clip.path, MediaMetadataRetriever.METADATA_KEY_VIDEO_HEIGHT, "360")
        ShadowMediaMetadataRetriever.addFrame(clip.path, 0, Bitmap.createBitmap(64, 36, Bitmap.Config.ARGB_8888))
        pickFromAlbum(publish, "Add video", "ChooseVideoDialogFragment", clip, "video/mp4", 2000)
        idleUntil { publish.stepFragment1!!.adapter.items.isNotEmpty() }
        publish.stepFragment1!!.binding!!.descEditText.setText("A toy train that runs")
        click(publish.window.decorView, "Next")
        publishStep2(publish)
        val video = server.edit { goods.last() }.video!!
        assertEquals(listOf("video/", "img/", "gif/"), listOf(video.fileUrl, video.coverUrl, video.gifUrl).map { it.removePrefix("https://cdn.app.example/").substringBefore('/') + "/" })
        assertTrue(cdn(video.fileUrl).contentEquals(clip.readBytes()))
        assertEquals(1, video.orientation)
    }

    /** Back on step 1 offers to save a draft; the next publish offers it back and fills it in. */
    @Test
    fun saveAndRestoreADraft() {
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

    /**
     * My closed goods (its photo in the object storage) is republished from my sent goods'
     * "Reapply": the form comes filled in from it, and publishing makes it open goods again.
     */
    @Test
    fun republishMyClosedGoods() {
        val old = myGoods("An old radio", -10)
        val (list, row) = mySentPage(login("13900000001", "Tester"), 0)
        click(row, "Reapply")
        val publish = follow(list, PublishGoodsActivity::class.java).also { idle(8) }
        agreeIfAsked()
        assertEquals("An old radio", publish.stepFragment1!!.binding!!.descEditText.text.toString())
        click(publish.window.decorView, "Next")
        click(publish.stepFragment2!!.requireView(), "Publish")
        click(dialogView(), "Publish")
        idleUntil(15000) { publish.isFinishing }
        val again = server.edit { goods.last() }
        assertTrue(again.id != old.id && again.status == 10)
        assertEquals(listOf("An old radio", "https://cdn.app.example/img/radio.png", "广东省 深圳市 南山区"),
            listOf(again.content, again.images.single().fileUrl, again.address.let { "${it.province} ${it.city} ${it.district}" }))
    }

    /** My open goods (its photo in the object storage), as the stand-in keeps it. */
    private fun myGoods(content: String, status: Int) = server.edit {
        objects["img/radio.png"] = StubServer.image("radio.png")
        addGoods(addUser("13900000001", "Tester"), content, categories.first().id!!,
            images = listOf(Image("https://cdn.app.example/img/radio.png", 1, 64, 64)), weight = 2000, plan = 3).also { it.status = status }
    }

    /** My sent goods list at page [index], from the Mine tab. */
    private fun mySentPage(main: android.app.Activity, index: Int): Pair<GoodsStateListActivity, View> {
        main.findViewById<View>(R.id.mineItem).performClick(); idle()
        main.findViewById<View>(R.id.mySendLayout).performClick(); idle()
        val list = follow(main, GoodsStateListActivity::class.java).also { idle(10) }
        (list.mBinding.stateText as androidx.viewpager2.widget.ViewPager2).setCurrentItem(index, false); idle(6)
        val page = list.supportFragmentManager.findFragmentByTag("f$index") as GoodsStateListFragment
        return list to page.requireView().findViewById<RecyclerView>(R.id.recycler_view).getChildAt(0)
    }

    /** My open goods' menu edits it: the form comes filled in, and the goods is changed in place. */
    @Test
    fun editMyOpenGoods() {
        val g = myGoods("A radio", 10)
        val (list, row) = mySentPage(login("13900000001", "Tester"), 0)
        click(row, "More")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Edit goods")
        val publish = follow(list, PublishGoodsActivity::class.java).also { idle(8) }
        agreeIfAsked()
        assertEquals("A radio", publish.stepFragment1!!.binding!!.descEditText.text.toString())
        publish.stepFragment1!!.binding!!.descEditText.setText("A radio with a new battery")
        click(publish.window.decorView, "Next")
        click(publish.stepFragment2!!.requireView(), "Publish")
        click(dialogView(), "Publish")
        idleUntil(15000) { publish.isFinishing }
        assertEquals("Published", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertEquals("A radio with a new battery", server.edit { g.content })
        assertEquals(1, server.edit { goods.count { it.userId == g.userId } })
    }

    /** An edit the backend refuses (the goods was drawn meanwhile): its message shows, and the form stays. */
    @Test
    fun editRefusedOnceDrawn() {
        val g = myGoods("A radio", 10)
        val (list, row) = mySentPage(login("13900000001", "Tester"), 0)
        click(row, "More")
        click(ShadowDialog.getLatestDialog().window!!.decorView, "Edit goods")
        val publish = follow(list, PublishGoodsActivity::class.java).also { idle(8) }
        agreeIfAsked()
        server.edit { g.status = 20 }
        click(publish.window.decorView, "Next")
        click(publish.stepFragment2!!.requireView(), "Publish")
        click(dialogView(), "Publish")
        idleUntil { org.robolectric.shadows.ShadowToast.getTextOfLatestToast() == "物品当前不可编辑" }
        assertEquals("物品当前不可编辑", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(!publish.isFinishing && server.edit { g.content } == "A radio")
    }

    /** Step 1 goes on only with a description and then only with a photo or a video. */
    @Test
    fun step1NeedsATextAndMedia() {
        val publish = openPublish(login("13900000001", "Tester"))
        agreeIfAsked()
        click(publish.window.decorView, "Next")
        assertEquals("Describe the item first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        publish.stepFragment1!!.binding!!.descEditText.setText("A kettle")
        click(publish.window.decorView, "Next")
        assertEquals("Add a photo or a video first", org.robolectric.shadows.ShadowToast.getTextOfLatestToast())
        assertTrue(publish.stepFragment2!!.isHidden)
    }
}
