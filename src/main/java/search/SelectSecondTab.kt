/*
 * Moves the parent search fragment's pager to page index 2; does nothing when the parent is not a
 * SearchFragment.
 */
package search

import androidx.viewpager.widget.ViewPager

class SelectSecondTab(
    private val fragment: DefaultSearchResultFragment
) : () -> Unit{
    override fun invoke() {
        (fragment.parentFragment as? SearchFragment)?.let {
            (it.binding!!.rightView as ViewPager).setCurrentItem(2)
        }
    }
}
