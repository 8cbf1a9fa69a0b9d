/*
 * Mirrors the Paging load states of ReceiveRecordActivity's recordAdapter onto its progress bar,
 * list and hint view. collect feeds loadStateFlow through collectLatest into LoadStateCollector.
 * activity.loaded records whether the previous refresh state was Loading.
 */
package app.goods.ui

import android.view.View
import androidx.paging.CombinedLoadStates
import androidx.paging.LoadState
import com.norritix.zp.R
import com.norritix.zp.ui.goods.ReceiveRecordActivity
import kotlinx.coroutines.flow.collectLatest
import result.EmptyResponseException

class ReceiveRecordCollector(private val activity: ReceiveRecordActivity) {
    class LoadStateCollector(private val activity: ReceiveRecordActivity) {
        suspend fun collect(loadState: CombinedLoadStates) {
            val binding = activity.mBinding
            // When a refresh that was loading has finished, the list scrolls back to the top.
            if (activity.loaded && loadState.refresh is LoadState.NotLoading) {
                binding.recyclerView.scrollToPosition(0)
            }
            // loaded is updated before the branches, so the last branch shows the spinner only
            // while the refresh is Loading.
            activity.loaded = loadState.refresh is LoadState.Loading
            if (loadState.refresh is LoadState.Error) {
                binding.run {
                    progressBar.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                    val e = (loadState.refresh as LoadState.Error).error
                    // An empty response shows the empty-record hint. Any other error shows the
                    // default hint, which retries through recordAdapter.refresh().
                    if (e is EmptyResponseException) {
                        hintView.showHintResource(R.string.receive_record_empty, 2131231224, null)
                    } else {
                        hintView.showDefaultHint {
                            activity.recordAdapter.refresh()
                        }
                    }
                }
            } else if (loadState.refresh is LoadState.NotLoading) {
                binding.run {
                    hintView.visibility = View.GONE
                    progressBar.visibility = View.GONE
                    recyclerView.visibility = View.VISIBLE
                }
            } else if (activity.loaded) {
                binding.run {
                    progressBar.visibility = View.VISIBLE
                    hintView.visibility = View.GONE
                    recyclerView.visibility = View.GONE
                }
            }
        }
    }

    suspend fun collect() {
        // collectLatest cancels an unfinished handling pass when a newer state arrives. This call
        // suspends for as long as the flow is collected.
        activity.recordAdapter.loadStateFlow.collectLatest(LoadStateCollector(activity)::collect)
    }
}
