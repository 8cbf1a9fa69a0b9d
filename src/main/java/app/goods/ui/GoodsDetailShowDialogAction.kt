package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

class GoodsDetailShowDialogAction(private val owner: GoodsDetailFragment) : () -> Unit {
    /**
     * Opens the more menu of the coupon-pending state.
     */
    override fun invoke() = owner.showMoreMenu(ViewState.CouponPending)
}
