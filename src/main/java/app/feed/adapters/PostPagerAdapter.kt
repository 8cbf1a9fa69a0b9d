/*
 * Pages post list fragments, counting pages by titles but returning them from fragments, so both
 * lists must be filled in the same order and to the same length before the pager reads them.
 */
package app.feed.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.norritix.zp.ui.community.PostListFragment
import java.util.ArrayList

class PostPagerAdapter(manager: FragmentManager) : FragmentPagerAdapter(manager) {

    override fun getCount(): Int = titles.size
    override fun getItem(position: Int): Fragment = fragments[position]

    val titles = ArrayList<Int>()
    val fragments = ArrayList<PostListFragment>()

}
