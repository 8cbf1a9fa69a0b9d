/*
 * Collects paged goods data from the view model. Each item is mapped to a post goods model and the
 * result is submitted to the activity's adapter.
 */
package app.community.ui

import androidx.paging.PagingData
import androidx.paging.map
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.ui.community.ShareGoodsListActivity
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.collectLatest

internal class ShareGoodsListLoader(private val activity: ShareGoodsListActivity) {

    /**
     * collectLatest cancels an unfinished submitData when a newer paging value arrives, and this
     * call suspends while collecting.
     */
    suspend fun load() {
        activity.viewModel.getGoods(
            33,
            1
        ).collectLatest { ShareGoodsListCollector(activity).emit(it) }
    }

    private class ShareGoodsListCollector(
        private val activity: ShareGoodsListActivity,
    ) : FlowCollector<PagingData<ReceiveGoodsData>> {
        override suspend fun emit(value: PagingData<ReceiveGoodsData>) {
            activity.adapter.submitData(
                value.map { ReceiveGoodsMapper(it).toPostGoods() }
            )
        }
    }
}
