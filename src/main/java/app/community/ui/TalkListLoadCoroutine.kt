package app.community.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.norritix.zp.R
import com.norritix.zp.ui.community.TalkListActivity
import result.EmptyResponseException

/**
 * Collects the talk adapter's load states for as long as the calling coroutine runs. It mirrors
 * the refresh state onto the swipe-refresh spinner, the list and the hint view.
 */
internal class TalkListLoadCoroutine(private val activity: TalkListActivity) {

    suspend fun load() {
        activity.adapter.loadStateFlow.collect { TalkListLoadStateCollector(activity)(it) }
    }

    private class TalkListLoadStateCollector(
        private val activity: TalkListActivity,
    ) : suspend (CombinedLoadStates) -> Unit {
        override suspend fun invoke(it: CombinedLoadStates) {
            // This is checked before isRefreshing is updated, so the jump to the top happens only
            // when a refresh the spinner was showing has just finished.
            if (activity.mBinding.swipeRefresh.isRefreshing && it.refresh is LoadState.NotLoading) {
                activity.mBinding.recyclerView.scrollToPosition(0)
            }
            activity.mBinding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
            val refresh = it.refresh
            if (refresh is LoadState.Error) {
                activity.mBinding.recyclerView.visibility = View.GONE
                // An empty response shows the empty hint. Any other error shows a default hint
                // whose action retries by refreshing the adapter.
                if (refresh.error is EmptyResponseException) {
                    activity.mBinding.hintView.showHintResource(R.string.empty_hint, R.mipmap.icon_empty, null)
                } else {
                    activity.mBinding.hintView.showDefaultHint { activity.adapter.refresh() }
                }
            } else if (refresh is LoadState.NotLoading) {
                activity.mBinding.recyclerView.visibility = View.VISIBLE
                activity.mBinding.hintView.visibility = View.GONE
            }
            return
        }
    }
}
