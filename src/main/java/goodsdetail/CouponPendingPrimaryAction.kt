package goodsdetail

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.BottomState

/**
 * Book detail bottom bar, the user holds a coupon: the first button opens the more menu of that state.
 */
class CouponPendingPrimaryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.showMoreMenu(BottomState.CouponPending)
    }
}
