/*
 * A no-argument action that opens the fragment's more menu in share dialog mode.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2
import com.norritix.zp.view.ViewState

class GoodsDetailShowDialogAction2(private val fragment: GoodsDetailFragment2) : () -> Unit {

    override fun invoke() {
        fragment.showMoreMenu(ViewState.ShareDialogType)
    }
}
