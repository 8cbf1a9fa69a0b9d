package app.goods.ui

import app.paging2.HomeGoodsListPagingSource
import com.norritix.zp.ui.goods.GoodsListViewModel

/** The home page's feed source for group "a" or "b"; a new one for each refresh. */
class HomePagingSourceFactory(
    private val viewModel: GoodsListViewModel,
    private val group: String
) : () -> HomeGoodsListPagingSource {
    override fun invoke(): HomeGoodsListPagingSource = HomeGoodsListPagingSource(viewModel.goodsRepository, group)
}
