/*
 * Pages over fragments held in two public lists that callers fill by the same position. The page
 * count is fragments.size, createFragment returns the stored instance, and getGoodsType gives null
 * past the end of goodsTypes.
 */
package app.ui.adapter

import androidx.fragment.app.Fragment
import app.paging.BaseFragment
import app.paging.FragmentPagerAdapter
import com.norritix.zp.data.model.GoodsType

class GoodsTypePagerAdapter(
    fragment: BaseFragment,
) : FragmentPagerAdapter(fragment) {

    val goodsTypes = ArrayList<GoodsType>()
    val fragments = ArrayList<Fragment>()

    override fun getItemCount(): Int {
        return fragments.size
    }

    override fun createFragment(position: Int): Fragment {
        return fragments[position]
    }

    fun getGoodsType(position: Int): GoodsType? {
        return goodsTypes.getOrNull(position)
    }
}
