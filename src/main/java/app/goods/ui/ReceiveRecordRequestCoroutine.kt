/*
 * Streams paged receive records for the activity's goods id into its record adapter.
 */
package app.goods.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.norritix.zp.ui.goods.ReceiveRecordActivity

class ReceiveRecordRequestCoroutine(
    private val activity: ReceiveRecordActivity
) {
    suspend operator fun invoke() {
        // Page size 10 and prefetch distance 10: the next page is requested while 10 loaded items
        // are still unseen.
        val config = PagingConfig(10, 10)
        val pagingSource = ReceiveResultInfoFactory(activity.viewModel, activity.mGoodsId)
        val pager = Pager(config, null, pagingSource)
        // Caching in the view model scope keeps loaded pages for later collectors, and collect
        // keeps suspending while pages arrive.
        pager.flow.cachedIn(activity.viewModel.viewModelScope).collect { pagingData ->
            activity.recordAdapter.submitData(pagingData)
        }
    }
}
