package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class PublishGoodsLeaveDialogAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        // PublishGoodsDialogAction is passed as next, and it calls handleNext.
        fragment.appViewModel.openDailySignInPage(
            activity = fragment.requireActivity(),
            next = PublishGoodsDialogAction(fragment)
        )
    }
}
