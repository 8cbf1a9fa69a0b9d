package com.norritix.zp.jobs

import com.norritix.zp.JobTestBase
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

/** Home, search and goods detail jobs (H1–H5, G1–G16) from the program's start. */
@RunWith(RobolectricTestRunner::class)
class HomeGoodsJobsTest : JobTestBase() {

    @org.junit.Before
    fun logs() { org.robolectric.shadows.ShadowLog.stream = System.out }

    @Test
    fun h1HomeFeedListsGoods() {
        val owner = server.edit { addUser("13900000001", "测试者") }
        server.edit { addGoods(owner, "测试用的一把雨伞", categories.first().subGoodsType.first().id!!) }
        val main = startApp()
        idle(10)
        println("== log " + server.log)
        dump(main.window.decorView, "")
        println("== main " + texts(main).joinToString(" | "))
        assertTrue(texts(main).any { it.contains("测试用的一把雨伞") })
    }

    fun dump(v: android.view.View, ind: String) {
        val extra = when (v) {
            is androidx.viewpager2.widget.ViewPager2 -> " vp2 items=${v.adapter?.itemCount} cur=${v.currentItem}"
            is androidx.recyclerview.widget.RecyclerView -> " rv items=${v.adapter?.itemCount} lm=${v.layoutManager}"
            is android.widget.TextView -> " '" + v.text + "'"
            else -> ""
        }
        println("DUMP $ind${v.javaClass.simpleName} ${runCatching { v.resources.getResourceEntryName(v.id) }.getOrNull()} ${v.visibility} ${v.width}x${v.height}$extra")
        if (v is android.view.ViewGroup) for (i in 0 until v.childCount) dump(v.getChildAt(i), "$ind  ")
    }
}
