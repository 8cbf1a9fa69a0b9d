package app.feed.adapters

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.e0_2
import com.norritix.zp.ui.community.PostListFragment
import java.util.ArrayList

class PostPagerAdapter(manager: FragmentManager) : e0_2(manager) {

    /**
     * The count comes from titles, so fragments needs at least as many entries or getItem throws.
     */
    override fun getCount(): Int = titles.size
    override fun getItem(position: Int): Fragment = fragments[position]

    val titles = ArrayList<String>()
    val fragments = ArrayList<PostListFragment>()

}
