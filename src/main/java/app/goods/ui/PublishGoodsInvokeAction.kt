package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

/**
 * Forwards to the fragment's offline-receive handler.
 */
class PublishGoodsInvokeAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOfflineReceiveClick()
    }
}
