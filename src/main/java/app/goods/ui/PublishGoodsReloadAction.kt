/*
 * Callback that forwards to the fragment's online receive click handler.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class PublishGoodsReloadAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOnlineReceiveClick()
    }
}
