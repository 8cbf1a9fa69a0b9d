package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import com.norritix.zp.view.ViewState

class GoodsDetailToastAction(private val fragment: GoodsDetailFragment2) : Function0<Unit> {
    override fun invoke() {
        // This opens the more menu in its Toast state.
        GoodsDetailFragment2.showMoreMenu(fragment, ViewState.Toast)
    }
}
