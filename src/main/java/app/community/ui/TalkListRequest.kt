/*
 * Pages talks ten at a time from TalkAdapterFactory, caches the flow in the view model scope, and
 * suspends collecting into the activity's adapter until cancelled.
 */
package app.community.ui

import androidx.lifecycle.viewModelScope
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.norritix.zp.ui.community.TalkListActivity

internal suspend fun talkListRequest(activity: TalkListActivity) {
    val viewModel = activity.viewModel
    Pager(PagingConfig(pageSize = 10, prefetchDistance = 10), pagingSourceFactory = TalkAdapterFactory(viewModel)).flow.cachedIn(viewModel.viewModelScope).collect(TalkListCollector(activity))
}
