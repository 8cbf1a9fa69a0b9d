package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Passed as next to the daily sign-in page, and it calls handleNext.
 */
class PublishGoodsDialogAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.appViewModel.handleNext()
    }
}
