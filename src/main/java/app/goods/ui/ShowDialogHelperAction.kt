/*
 * Opens the daily sign-in page through the app view model and refreshes the fragment when its
 * callback fires.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class ShowDialogHelperAction(private val fragment: GoodsDetailFragment2) : () -> Unit {
    override fun invoke() {
        fragment.appViewModel.openDailySignInPage(fragment.requireActivity()) {
            fragment.onRefresh()
        }
    }
}
