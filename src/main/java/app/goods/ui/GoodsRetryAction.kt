/*
 * Function object that forwards to the fragment's online-receive click handler.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsRetryAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        fragment.onOnlineReceiveClick()
    }
}
