package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import com.norritix.zp.view.ViewState

class GoodsDetailToastAction(private val fragment: GoodsDetailFragment2) : Function0<Unit> {
    override fun invoke() {
        // Opens the more menu of the applied, near-end state.
        fragment.showMoreMenu(ViewState.OrderedNearEnd)
    }
}
