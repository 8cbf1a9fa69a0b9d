package app.indicator

import androidx.viewpager.widget.ViewPager
import net.lucode.hackware.magicindicator.MagicIndicator

/**
 * Forwards ViewPager page events to the indicator's navigator (MagicIndicatorPageListener does the
 * same for ViewPager2); nothing happens while no navigator is set.
 */
class IndicatorPageChangeListener(private val indicator: MagicIndicator) : ViewPager.OnPageChangeListener {

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {
        indicator.navigator?.onPageScrolled(position, positionOffset, positionOffsetPixels)
    }

    override fun onPageSelected(position: Int) {
        indicator.navigator?.onPageSelected(position)
    }

    override fun onPageScrollStateChanged(state: Int) {
        indicator.navigator?.onPageScrollStateChanged(state)
    }
}
