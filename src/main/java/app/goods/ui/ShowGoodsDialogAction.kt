/*
 * Click callback that opens the daily sign-in page from the fragment's activity, passing
 * ReloadGoodsAction as the block.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class ShowGoodsDialogAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        val appViewModel = fragment.appViewModel
        val activity = fragment.requireActivity()
        appViewModel.openDailySignInPage(activity, block = ReloadGoodsAction(fragment))
    }
}
