package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

class ShowGoodsTipAction(private val goodsFragment: GoodsDetailFragment) : () -> Unit {

    override fun invoke() {
        // Opens the more menu of the order-closing state.
        goodsFragment.showMoreMenu(ViewState.OrderClosing)
    }

}
