/*
 * Finds an already created page fragment among the host fragment's children by the tag "f" plus
 * the item id, or returns null.
 */
package app.paging

import androidx.fragment.app.Fragment
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class FragmentPagerAdapter(private val fragment: Fragment) :
    FragmentStateAdapter(fragment) {
    fun getFragment(currentItem: Int): Fragment? {
        val createdFragments = fragment.childFragmentManager
        val tag = "f${getItemId(currentItem)}"
        return createdFragments.findFragmentByTag(tag)
    }

}
