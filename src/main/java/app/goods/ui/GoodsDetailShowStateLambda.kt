package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

class GoodsDetailShowStateLambda(
    private val host: GoodsDetailFragment
) : () -> Unit {
    /**
     * Opens the more menu of the order-pending state.
     */
    override fun invoke() {
        host.showMoreMenu(ViewState.OrderPending)
    }
}
