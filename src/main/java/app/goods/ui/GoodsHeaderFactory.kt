/*
 * Each call builds a new HotGoodsPagingSource from the view model's goodsRepository.
 */
package app.goods.ui

import app.paging2.HotGoodsPagingSource
import com.norritix.zp.ui.goods.GoodsListViewModel

class GoodsHeaderFactory(private val viewModel: GoodsListViewModel) : () -> HotGoodsPagingSource {
    override fun invoke(): HotGoodsPagingSource {
        return HotGoodsPagingSource(viewModel.goodsRepository)
    }
}
