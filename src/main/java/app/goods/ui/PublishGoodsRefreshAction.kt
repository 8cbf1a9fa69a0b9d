/*
 * Callback that forwards to the fragment's offline receive click handler.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class PublishGoodsRefreshAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOfflineReceiveClick()
    }
}
