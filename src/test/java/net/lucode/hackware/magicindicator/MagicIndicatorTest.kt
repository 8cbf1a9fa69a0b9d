/*
 * Builds a MagicIndicator that holds a CommonNavigator in adjust mode, fed by an adapter of three
 * titles. It checks that the navigator is the indicator's first child and that the titles appear
 * in list order. It also checks that only the selected title turns red as onPageSelected moves,
 * and that notifyDataSetChanged rebuilds the titles in the same container without losing the
 * selection.
 */
package net.lucode.hackware.magicindicator

import android.app.Application
import android.content.Context
import android.graphics.Color
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.CommonNavigatorAdapter
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.abs.IPagerTitleView
import net.lucode.hackware.magicindicator.buildins.commonnavigator.titles.SimplePagerTitleView
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

/** The MagicIndicator stand-in in stubs/java: a CommonNavigator of three titles in a MagicIndicator. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class MagicIndicatorTest {
    private val titles = listOf("Goods", "Books", "Other")

    /**
     * The count comes from titles, so getTitleView is asked for indexes 0 to 2. Each view is gray
     * when unselected and red when selected, which the colour checks read back as
     * currentTextColor.
     */
    private val adapter = object : CommonNavigatorAdapter() {
        override fun getCount() = titles.size

        override fun getTitleView(context: Context, index: Int): IPagerTitleView =
            SimplePagerTitleView(context).apply {
                text = titles[index]
                normalColor = Color.GRAY
                selectedColor = Color.RED
            }

        // Returning null supplies no indicator view, so the test checks only the title views.
        override fun getIndicator(context: Context): IPagerIndicator? = null
    }

    @Test
    fun navigatorShowsTheTitlesAndFollowsThePage() {
        val indicator = MagicIndicator(RuntimeEnvironment.getApplication())
        val navigator = CommonNavigator(indicator.context)
        navigator.isAdjustMode = true
        navigator.adapter = adapter
        indicator.navigator = navigator

        assertSame(navigator, indicator.getChildAt(0))
        val container = navigator.titleContainer
        assertEquals(3, container.childCount)
        assertEquals(titles, (0 until 3).map { (container.getChildAt(it) as SimplePagerTitleView).text.toString() })
        // Fetches the children again on each call, so after the rebuild it reads whatever title
        // views the container holds at that moment.
        fun colors() = (0 until 3).map { (container.getChildAt(it) as SimplePagerTitleView).currentTextColor }
        // Nothing has been selected yet, so index 0 counts as selected: red, gray, gray.
        assertEquals(listOf(Color.RED, Color.GRAY, Color.GRAY), colors())

        indicator.navigator.onPageSelected(1)
        assertEquals(listOf(Color.GRAY, Color.RED, Color.GRAY), colors())

        // A change in the adapter's data rebuilds the titles into the same container.
        adapter.notifyDataSetChanged()
        assertSame(container, navigator.titleContainer)
        assertEquals(3, container.childCount)
        // The selection stays at index 1 through the rebuild rather than falling back to index 0.
        assertEquals(listOf(Color.GRAY, Color.RED, Color.GRAY), colors())
    }
}
