package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import com.norritix.zp.view.ViewState

class UpdateGoodsStateAction(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        // Opens the more menu of the applied state.
        fragment.showMoreMenu(ViewState.OrderedCancelable)
    }
}
