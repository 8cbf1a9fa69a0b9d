/*
 * Supplies the four pages of the main ViewPager2 and builds a new fragment whenever one is
 * requested.
 */
package app.main

import androidx.fragment.app.Fragment
import app.community.ui.CommunityPostTabFragment
import app.goods.ui.HomeFragment
import message.MessageCenterFragment
import app.paging.ActivityPagerAdapter
import com.norritix.zp.ui.main.MainActivity
import mine.MineFragment

/**
 * 主页面ViewPager2 Adapter
 */
class MainPagerAdapter(activity: MainActivity) : ActivityPagerAdapter(activity) {

    override fun getItemCount(): Int = 4

    override fun createFragment(position: Int): Fragment {
        // Positions 0 to 2 give home, community and message center. Any other position, including
        // 3, gives MineFragment.
        return when (position) {
            0 -> HomeFragment()
            1 -> CommunityPostTabFragment()
            2 -> MessageCenterFragment()
            else -> MineFragment()
        }
    }
}
