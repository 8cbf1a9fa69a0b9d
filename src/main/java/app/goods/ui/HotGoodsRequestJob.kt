/*
 * Builds a paging flow of hot goods and hands every page snapshot to the activity's adapter
 * through the nested collector. The sort index is read once per run, so a new sort needs a new
 * run. The flow is cached in the view model's scope, and collect keeps suspending while it stays
 * active.
 */
package app.goods.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.PagingData
import androidx.paging.cachedIn
import com.norritix.zp.data.model.GoodsData
import app.paging2.GoodsListPagingSource
import com.norritix.zp.ui.goods.HotGoodsActivity
import kotlinx.coroutines.flow.FlowCollector

/**
 * 作用：请求热门物品的分页数据，并提交给列表适配器
 */
class HotGoodsRequestJob(private val activity: HotGoodsActivity) {

    class HotGoodsCollector(private val activity: HotGoodsActivity) :
        FlowCollector<PagingData<GoodsData>> {
        override suspend fun emit(value: PagingData<GoodsData>) {
            activity.adapter.submitData(value)
        }
    }

    suspend operator fun invoke() {
        val sortIndex = activity.sortIndex
        val goodsListViewModel = activity.viewModel
        // Page size and prefetch distance are both 10; the paging source gets the repository and
        // sort index, with the other arguments null.
        Pager(PagingConfig(10, 10), null) { GoodsListPagingSource(goodsListViewModel.goodsRepository, null, sortIndex, null, null, null) {} }
            .flow
            .cachedIn(goodsListViewModel.viewModelScope)
            .collect(
                HotGoodsCollector(
                    activity
                )
            )
    }

}
