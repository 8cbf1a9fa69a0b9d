/*
 * A no-argument action that opens GoodsDetailFragment's more menu in report dialog mode.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

class GoodsShowDialogAction(private val fragment: GoodsDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.showMoreMenu(ViewState.ReportDialogType)
    }
}
