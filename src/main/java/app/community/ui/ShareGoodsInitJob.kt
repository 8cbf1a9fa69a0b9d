/*
 * Keeps the share-goods screen's pull-to-refresh spinner, list and hint view in step with the
 * paging adapter's refresh load state. run suspends for as long as the load state flow is
 * collected. collectLatest cancels the handling of an older state as soon as a newer one arrives.
 */
package app.community.ui

import android.view.View
import androidx.paging.LoadState
import result.EmptyResponseException
import com.norritix.zp.R
import com.norritix.zp.ui.community.ShareGoodsListActivity
import kotlinx.coroutines.flow.collectLatest

class ShareGoodsInitJob(private val activity: ShareGoodsListActivity) {
    suspend fun run() {
        activity.adapter.loadStateFlow.collectLatest { loadStates ->
            activity.mBinding.apply {
                // Back to the top once a pull-to-refresh has finished loading
                if (swipeRefresh.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    recyclerView.scrollToPosition(0)
                }

                // This line runs after the scroll check above, so that check still sees whether a
                // pull-to-refresh was in progress.
                swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading

                when (val refreshState = loadStates.refresh) {
                    is LoadState.Error -> {
                        recyclerView.visibility = View.GONE
                        // An empty response shows the no-goods hint, and any other error shows the
                        // default hint, whose retry calls viewInit(null); a Loading state leaves
                        // both views as they are.
                        if (refreshState.error is EmptyResponseException) {
                            val content = activity.getString(R.string.hint_no_data, activity.getString(R.string.goods))
                            hintView.showHintText(content, R.drawable.vector_goods_null, null)
                        } else {
                            hintView.showDefaultHint { activity.viewInit(null) }
                        }
                    }
                    is LoadState.NotLoading -> {
                        recyclerView.visibility = View.VISIBLE
                        hintView.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
    }
}
