/*
 * Paging source factory for the filtered goods list: each invoke builds a new
 * GoodsListPagingSource from the view model's repository and the captured filters, with nullable
 * values and callback passed through unchanged, since Paging needs a fresh source after each
 * invalidation.
 */
package app.goods.ui

import app.paging2.GoodsListPagingSource
import com.norritix.zp.ui.goods.GoodsListViewModel

class GoodsListFilterRequestLambda(
    private val viewModel: GoodsListViewModel,
    private val keyword: String?,
    private val page: Int,
    private val categoryId: String?,
    private val sortType: String,
    private val onlyAvailable: Boolean?,
    private val callback: (Boolean) -> Unit
) : () -> GoodsListPagingSource {
    override fun invoke(): GoodsListPagingSource {
        return GoodsListPagingSource(
            viewModel.goodsRepository,
            keyword, page, categoryId, sortType, onlyAvailable, callback
        )
    }
}
