/*
 * Paging source factory that returns a fresh AllGoodsPagingSource on every call, built from the
 * view model's repository and the fixed category, keyword, start page and sort type.
 */
package app.goods.ui

import app.paging2.AllGoodsPagingSource
import com.norritix.zp.ui.goods.GoodsListViewModel

class GoodsListRequestLambda(
    private val viewModel: GoodsListViewModel,
    private val categoryId: String,
    private val keyword: String,
    private val page: Int,
    private val sortType: String
) : () -> AllGoodsPagingSource {
    override fun invoke(): AllGoodsPagingSource {
        return AllGoodsPagingSource(
            viewModel.goodsRepository,
            categoryId, keyword, page, sortType
        )
    }
}
