package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment

class GoodsFragmentRefreshAction(private val fragment: GoodsDetailFragment) : () -> Unit {
    override fun invoke() {
        // Adapts the fragment's static handler to a plain () -> Unit callback.
        GoodsDetailFragment.on二手书在线收货按钮点击(fragment)
    }
}
