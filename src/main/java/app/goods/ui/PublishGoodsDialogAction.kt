package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Passed as next to the daily sign-in page, and it reloads the goods detail.
 */
class PublishGoodsDialogAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.refreshHostActivity()
    }
}
