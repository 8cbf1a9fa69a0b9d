package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

class GoodsDetailShowStateLambda(
    private val host: GoodsDetailFragment
) : () -> Unit {
    /**
     * Opens the more menu with the report type fixed to goods.
     */
    override fun invoke() {
        host.showMoreMenu(ViewState.ReportDialogType.GOODS)
    }
}
