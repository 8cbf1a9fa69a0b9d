package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class PublishGoodsLeaveDialogAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        // PublishGoodsDialogAction is passed as the block, and it reloads the detail.
        fragment.appViewModel.openDailySignInPage(
            fragment.requireActivity(),
            block = PublishGoodsDialogAction(fragment)
        )
    }
}
