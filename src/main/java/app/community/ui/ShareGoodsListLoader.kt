package app.community.ui

import androidx.paging.PagingData
import app.paging.mapPagingData
import com.norritix.zp.ui.community.ShareGoodsListActivity
import kotlinx.coroutines.flow.FlowCollector

internal class ShareGoodsListLoader(private val activity: ShareGoodsListActivity) {

    /**
     * Suspends while collecting; every PagingData emission is passed to the adapter.
     */
    suspend fun load() {
        activity.goodsViewModel.getGoods(
            33,
            1
        ).collect(ShareGoodsListCollector(activity))
    }

    private class ShareGoodsListCollector<T : Any>(
        private val activity: ShareGoodsListActivity,
    ) : FlowCollector<PagingData<T>> {
        override suspend fun emit(value: PagingData<T>) {
            // Each item is mapped through ReceiveGoodsMapper before the adapter receives it.
            activity.adapter.submitData(
                value.mapPagingData(ReceiveGoodsMapper(null))
            )
        }
    }
}
