/*
 * Forwards every ViewPager2 page callback to the indicator's current navigator so the tab strip
 * follows swipes; register it on the pager with registerOnPageChangeCallback. The navigator is
 * read on each call, and while none is set the events are dropped.
 */
package app.ui.tabs

import androidx.viewpager2.widget.ViewPager2
import net.lucode.hackware.magicindicator.MagicIndicator

class MagicIndicatorPageListener(private val indicator: MagicIndicator) :
    ViewPager2.OnPageChangeCallback() {

    override fun onPageScrollStateChanged(state: Int) {
        indicator.navigator?.onPageScrollStateChanged(state)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.navigator?.onPageSelected(position)
    }
}
