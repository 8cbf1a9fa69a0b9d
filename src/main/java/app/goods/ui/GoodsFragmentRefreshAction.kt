package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsFragmentRefreshAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        // Adapts the fragment's online-receive handler to a plain () -> Unit callback.
        fragment.onOnlineReceiveClick()
    }
}
