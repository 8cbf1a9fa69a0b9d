/*
 * Builds the sent-goods tabs: each position maps through a fixed id list to a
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
class SendStatePagerAdapter(
    goodsStateListActivity: GoodsStateListActivity,
) : ActivityPagerAdapter(goodsStateListActivity) {
    private val pageIds: List<Int> by lazy {
        listOf(
            31, // 0
            32, // 1
            33, // 2
            34  // 3
        )
    }

    override fun createFragment(position: Int): Fragment {
        // Positions run 0 to 3; e.g. position 2 passes 33.
        return GoodsStateListFragment.newInstance(pageIds[position])
    }

    override fun getItemCount(): Int = pageIds.size
}
