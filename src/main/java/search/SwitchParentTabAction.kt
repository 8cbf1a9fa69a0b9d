/*
 * Moves the parent SearchFragment's ViewPager to index 1; nothing happens when the parent is
 * another fragment or absent.
 */
package search

import androidx.fragment.app.Fragment
import androidx.viewpager.widget.ViewPager

/**
 * 将父组件的 ViewPager 切换到第二页
 */
class SwitchParentTabAction(val fragment: DefaultSearchResultFragment) : Function0<Unit> {

    override fun invoke() {
        val parentFragment: Fragment? = fragment.parentFragment
        if (parentFragment is SearchFragment) {
            (parentFragment.binding!!.rightView as ViewPager).setCurrentItem(1)
        }
    }
}
