package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment
import kotlin.jvm.internal.Lambda

class ReloadGoodsAction(private val activity: GoodsDetailFragment) : Lambda<Unit>(0), Function0<Unit> {

    override fun invoke() {
        // Delegates to appViewModel.refreshAccount(); this action keeps no state.
        activity.appViewModel.refreshAccount()
    }

}
