package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.BottomState

/**
 * Book detail bottom bar, the user has applied: the first button opens the more menu of that state.
 */
class OrderPendingPrimaryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.showMoreMenu(BottomState.OrderPending)
    }
}
