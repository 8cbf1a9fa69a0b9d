/*
 * Builds the return tabs: each position maps through a fixed id list to a GoodsStateListFragment,
 * and the tab count equals the list size.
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
class ReturnStatePagerAdapter(
    goodsStateListActivity: GoodsStateListActivity,
) : ActivityPagerAdapter(goodsStateListActivity) {
    private val pageIds: List<Int> by lazy {
        listOf(
            41, // 0
            45, // 1
            42  // 2
        )
    }

    override fun createFragment(position: Int): Fragment {
        // Tab order follows the list, not numeric order: position 1 gets 45 and position 2 gets
        // 42.
        return GoodsStateListFragment.newInstance(pageIds[position])
    }

    override fun getItemCount(): Int = pageIds.size
}
