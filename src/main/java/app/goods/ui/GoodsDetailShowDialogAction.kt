package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

class GoodsDetailShowDialogAction(private val owner: GoodsDetailFragment) : () -> Unit {
    /**
     * Opens the more menu with the DEFAULT share dialog type.
     */
    override fun invoke() = GoodsDetailFragment.showMoreMenu(owner, ViewState.ShareDialogType.DEFAULT)
}
