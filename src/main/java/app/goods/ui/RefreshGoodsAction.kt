/*
 * No-argument action that asks the detail view model to create an order for the fragment's current
 * mGoodsId.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailFragment2

class RefreshGoodsAction(private val goodsActivity: GoodsDetailFragment2) : () -> Unit {

    override fun invoke() {
        goodsActivity.goodsDetailViewModel.createGoodsOrder(goodsActivity.mGoodsId)
    }

}
