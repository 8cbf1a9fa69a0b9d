/*
 * Builds the received-goods tabs: each position maps through a fixed id list to a
 * GoodsStateListFragment, and the tab count is that list's size.
 */
package goodsorder

import androidx.fragment.app.Fragment
import app.goodsstate.GoodsStateListFragment
import app.paging.ActivityPagerAdapter
import com.norritix.zp.ui.flow.state.GoodsStateListActivity

/**
 * 关于物品标签分页适配器
 * @param goodsStateListActivity GoodsStateListActivity
 */
class ReceiveStatePagerAdapter(
    goodsStateListActivity: GoodsStateListActivity,
) : ActivityPagerAdapter(goodsStateListActivity) {
    private val pageIds: List<Int> by lazy {
        listOf(
            10, // 0
            20, // 1
            30, // 2
            50, // 3
            -1  // 4
        )
    }

    override fun createFragment(position: Int): Fragment {
        // Positions run 0 to 4; e.g. position 4 passes -1 to the fragment.
        return GoodsStateListFragment.newInstance(pageIds[position])
    }

    override fun getItemCount(): Int = pageIds.size
}
