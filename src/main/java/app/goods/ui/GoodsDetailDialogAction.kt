/*
 * Callable that opens GoodsDetailFragment2's more menu in the ShareDialogType view state.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import com.norritix.zp.view.ViewState

class GoodsDetailDialogAction(private val dialogFragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() = dialogFragment.showMoreMenu(ViewState.ShareDialogType)
}
