/*
 * Finds a page fragment that is already created in the activity's fragment manager by the tag "f"
 * plus the page's item id, or returns null if none.
 */
package app.paging

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

abstract class ActivityPagerAdapter(private val activity: FragmentActivity) :
    FragmentStateAdapter(activity) {
    fun getFragment(currentItem: Int): Fragment? {
        val createdFragments = activity.supportFragmentManager
        val tag = "f${getItemId(currentItem)}"
        return createdFragments.findFragmentByTag(tag)
    }

}
