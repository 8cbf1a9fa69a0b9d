/*
 * Streams pages of punishment records into the activity's adapter, with a page size and prefetch
 * distance of 20.
 */
package appeal

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.norritix.zp.ui.settings.appeal.PunishActivity
import app.paging2.PunishPagingSource

suspend fun PunishActivity.request() {
    // Caching in viewModelScope keeps loaded pages for the view model's lifetime, and collect
    // keeps this function suspended while pages arrive.
    Pager(PagingConfig(20, 20)) { PunishPagingSource(viewModel.zpRepository) }.flow.cachedIn(viewModel.viewModelScope).collect {
        adapter.submitData(it)
    }
}
