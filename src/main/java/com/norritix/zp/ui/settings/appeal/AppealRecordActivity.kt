package com.norritix.zp.ui.settings.appeal

import appeal.AppealRecordProvider
import adapter.AppealAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.databinding.ComplaintRecordBinding
import result.EmptyResponseException
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter

@Router(scheme = "norritix", host = "app", path = "/app/appeal_record")
class AppealRecordActivity : Hilt_AppealRecordActivity() {

    private lateinit var mBinding: ComplaintRecordBinding

    private val viewModel by viewModels<AppealRecordViewModel>()

    val adapter by lazy {
        AppealAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ComplaintRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.appeal_record)
        // The footer shows the append load state, and its retry re-runs the failed page load
        // through the adapter.
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(
            FooterLoadStateAdapter { adapter.retry() }
        )
        adapter.setOnItemClickListener { _, _, appealDetailData ->
            Request.build("norritix://app/app/appeal_detail")
                .putExtra("appeal_id", appealDetailData.appealId)
                .start(null, null)
        }
        mBinding.swipeRefresh.setColorSchemeResources(R.color.primary)
        mBinding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { states ->
                val refreshState = states.refresh
                // This is read before isRefreshing is overwritten below, so the jump to the top
                // happens only when a swipe-started refresh has just finished.
                if (mBinding.swipeRefresh.isRefreshing && refreshState is LoadState.NotLoading) {
                    // 列表刷新完成后，跳到顶部
                    mBinding.recyclerView.scrollToPosition(0)
                }
                mBinding.swipeRefresh.isRefreshing = refreshState is LoadState.Loading
                if (refreshState is LoadState.Error) {
                    mBinding.recyclerView.visibility = View.GONE
                    // An EmptyResponseException shows the empty-content hint. Any other refresh
                    // error shows the default hint, whose action calls refresh again.
                    if (refreshState.error is EmptyResponseException) {
                        mBinding.hintView.showHintResource(R.string.empty_content, R.drawable.empty_view, null)
                    } else {
                        mBinding.hintView.showDefaultHint({ adapter.refresh() })
                    }
                } else if (refreshState is LoadState.NotLoading) {
                    // NotLoading shows the list again and hides any hint left from an earlier
                    // error.
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.hintView.visibility = View.GONE
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // With pageSize 10 and prefetchDistance 10, the next page is requested once ten or
            // fewer unseen items remain. cachedIn keeps the cached paging data in the view model's
            // scope rather than the activity's.
            Pager(
                PagingConfig(pageSize = 10, prefetchDistance = 10),
                pagingSourceFactory = AppealRecordProvider(viewModel)
            ).flow.cachedIn(viewModel.viewModelScope).collect {
                adapter.submitData(it)
            }
        }
    }
}
