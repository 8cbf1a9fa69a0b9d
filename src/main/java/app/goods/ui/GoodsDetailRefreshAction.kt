/*
 * Click action that asks the fragment's app view model to refresh the account.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class GoodsDetailRefreshAction(private val fragment: GoodsDetailFragment2) : Function0<Unit> {
    override fun invoke() {
        fragment.appViewModel.refreshAccount()
    }
}
