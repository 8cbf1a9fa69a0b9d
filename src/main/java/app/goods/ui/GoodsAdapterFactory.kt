/*
 * Each call builds a new HomeGoodsListPagingSource from the view model's goodsRepository and the
 * goodsId fixed at construction.
 */
package app.goods.ui

import app.paging2.HomeGoodsListPagingSource
import com.norritix.zp.ui.goods.GoodsListViewModel

class GoodsAdapterFactory(
    private val viewModel: GoodsListViewModel,
    private val goodsId: String
) : () -> HomeGoodsListPagingSource {
    override fun invoke(): HomeGoodsListPagingSource {
        return HomeGoodsListPagingSource(viewModel.goodsRepository,goodsId)
    }
}
