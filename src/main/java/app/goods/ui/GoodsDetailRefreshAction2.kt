/*
 * Zero-argument callback that forwards each call to the fragment's onOnlineReceiveClick handler.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsDetailRefreshAction2(private val fragment: GoodsDetailFragment) : () -> Unit {

    override fun invoke() {
        fragment.onOnlineReceiveClick()
    }
}
