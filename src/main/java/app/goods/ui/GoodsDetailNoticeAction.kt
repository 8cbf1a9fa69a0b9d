package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

/**
 * This click handler opens the more menu in its ShareDialog state.
 */
class GoodsDetailNoticeAction(private val fragment: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        GoodsDetailFragment.showMoreMenu(fragment, ViewState.ShareDialog)
    }
}
