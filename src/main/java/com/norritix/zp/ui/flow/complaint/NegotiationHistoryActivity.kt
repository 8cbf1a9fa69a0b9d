/*
 * Shows a paged list of negotiation records for the complaint whose id arrives in the intent. A
 * Pager built from NegotiationHistoryFactory feeds the adapter. A separate collector of the
 * adapter's load states drives the swipe-refresh spinner and switches between the list and a hint
 * view for empty or failed loads. Pull-to-refresh and the hint's retry both go back through
 * adapter.refresh().
 */
package com.norritix.zp.ui.flow.complaint

import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.adapter.NegotiationAdapter
import app.complaint.inject.NegotiationHistoryFactory
import app.complaint.inject.NegotiationHistoryHiltActivity
import app.paging.FooterLoadStateAdapter
import com.didi.drouter.annotation.Router
import com.norritix.zp.R
import kotlinx.coroutines.flow.collectLatest
import result.EmptyResponseException
import com.norritix.zp.databinding.ComplaintRecordBinding

@Router(scheme = "norritix", host = "app", path = "/app/negotiation_history")
class NegotiationHistoryActivity : NegotiationHistoryHiltActivity() {

    private lateinit var mBinding: ComplaintRecordBinding

    private val viewModel: NegotiationHistoryViewModel by viewModels()

    val adapter: NegotiationAdapter by lazy {
        NegotiationAdapter(this)
    }

    /**
     * Read once from the intent; null when the extra is missing.
     */
    private val complaintId: String? by lazy {
        intent.getStringExtra("complaint_id")
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ComplaintRecordBinding.inflate(layoutInflater).apply {
            setContentView(root)
        }
        setTitleText(R.string.negotiation_history)
        // Without a complaint id nothing can be loaded, so the screen closes and skips all setup
        // below.
        val id = complaintId ?: run {
            finish()
            return
        }
        // The footer's retry retries only the failed page.
        adapter.withLoadStateFooter(FooterLoadStateAdapter { adapter.retry() }).apply {
            mBinding.recyclerView.adapter = this
        }
        mBinding.swipeRefresh.apply {
            setColorSchemeResources(R.color.primary)
            setOnRefreshListener { adapter.refresh() }
        }
        lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest { loadStates ->
                // Scroll back to the top once a pull-to-refresh has finished
                if (mBinding.swipeRefresh.isRefreshing && loadStates.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                // The spinner follows the refresh state, so it also spins for refreshes started
                // from the hint's retry.
                mBinding.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                // Only the refresh state decides which view is shown; append errors are left to
                // the footer.
                if (loadStates.refresh is LoadState.Error) {
                    mBinding.hintView.layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
                    mBinding.recyclerView.visibility = View.GONE
                    // An EmptyResponseException means there are no records and gets a static hint;
                    // any other error gets the default hint, whose action refreshes again.
                    if ((loadStates.refresh as LoadState.Error).error is EmptyResponseException) {
                        mBinding.hintView.showHintResource(
                            R.string.no_records,
                            R.drawable.ic_baseline_list_24, null)
                    } else {
                        mBinding.hintView.showDefaultHint {
                            adapter.refresh()
                        }
                    }
                    // Skips the reset below, so the list stays hidden until a later refresh
                    // finishes.
                    return@collectLatest
                }
                if (loadStates.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.hintView.visibility = View.GONE
                }
            }
        }
        lifecycleScope.launchWhenResumed {
            // With pageSize and prefetchDistance both 20, the next page is requested once the user
            // scrolls within 20 items of the loaded end.
            Pager(PagingConfig(pageSize = 20, prefetchDistance = 20)) {
                // This lambda runs for each new paging source, so every refresh builds a fresh
                // source for the same id.
                NegotiationHistoryFactory(viewModel, id)()
            }.flow.cachedIn(viewModel.viewModelScope).collect {
                adapter.submitData(it)
            }
        }
    }
}
