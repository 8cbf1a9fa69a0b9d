/*
 * Supplies a view pager with three GoodsFragment pages. Each page comes from
 * GoodsFragment.Factory.newInstance with a different numeric argument and the same tab key and
 * result callback. The list is built lazily on first access, so getCount and getItem share one
 * list and each fragment is created once per adapter.
 */
package app.click

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import app.dialog.chooseTime.GoodsFragment
import app.dialog.chooseTime.GoodsResultHandler
import com.norritix.zp.data.model.FinalReceiver
import com.norritix.zp.data.model.Goods

class GoodsPagerAdapter(
    val tabKey: String,
    onGoodsAction: GoodsResultHandler,
    fragmentManager: FragmentManager
) : FragmentPagerAdapter(fragmentManager) {

    /**
     * The handler is kept as a function of a nullable Goods and a nullable FinalReceiver and is
     * handed unchanged to every page.
     */
    val onGoodsAction: (Goods?, FinalReceiver?) -> Unit = onGoodsAction

    val fragments = lazy {
        listOf(
            GoodsFragment.Factory.newInstance(
                50,
                tabKey,
                this.onGoodsAction
            ),
            GoodsFragment.Factory.newInstance(
                35,
                tabKey,
                this.onGoodsAction
            ),
            GoodsFragment.Factory.newInstance(
                40,
                tabKey,
                this.onGoodsAction
            )
        )
    }

    override fun getCount(): Int {
        return fragments.value.size
    }

    /**
     * The list is indexed directly, so a position outside 0 to 2 throws IndexOutOfBoundsException.
     */
    override fun getItem(position: Int): Fragment {
        return fragments.value[position]
    }

}
