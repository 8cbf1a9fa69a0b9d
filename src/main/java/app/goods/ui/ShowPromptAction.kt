package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import com.norritix.zp.view.ViewState

/** 物品详情Fragment - 显示更多菜单 */
class ShowPromptAction(private val owner: GoodsDetailFragment) : Function0<Unit> {
    override fun invoke() {
        // Opens the more menu of the order-pending state.
        owner.showMoreMenu(ViewState.OrderPending)    // 显示更多菜单
    }
}
