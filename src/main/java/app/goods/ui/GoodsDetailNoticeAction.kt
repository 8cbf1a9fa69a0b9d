package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

/**
 * This click handler opens the more menu of the coupon-pending state.
 */
class GoodsDetailNoticeAction(private val fragment: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        fragment.showMoreMenu(ViewState.CouponPending)
    }
}
