/*
 * Shows a paged list of complaint records for the order_id or goods_id intent extra, and closes at
 * once when both are blank. A Pager built from ComplaintRecordSourceFactory, the view model and
 * those ids feeds PagingData into ComplaintAdapter, cached in the view model's scope. The
 * adapter's load state drives the swipe-refresh spinner, the list visibility and the hint view.
 * Pull-to-refresh, the footer retry and the error hint all reload through the adapter.
 */
package com.norritix.zp.ui.flow.complaint

import app.adapter.ComplaintAdapter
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
import app.complaint.inject.ComplaintRecordHiltActivity
import app.complaint.inject.ComplaintRecordSourceFactory
import com.norritix.zp.databinding.ComplaintRecordBinding
import result.EmptyResponseException
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter

/**
 * 投诉记录
 */
@Router(scheme = "norritix", host = "app", path = "/app/complaint_record")
class ComplaintRecordActivity : ComplaintRecordHiltActivity() {

    private lateinit var mBinding: ComplaintRecordBinding

    private val viewModel by viewModels<ComplaintRecordViewModel>()

    val adapter: ComplaintAdapter by lazy { ComplaintAdapter() }

    private val orderId: String? by lazy { intent.getStringExtra("order_id") }

    private val goodsId: String? by lazy { intent.getStringExtra("goods_id") }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ComplaintRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        // 设置标题
        setTitleText(R.string.complaint_record)
        // With both extras blank there is nothing to query. The return is needed because finish()
        // does not stop onCreate, so without it the adapter and pager would still be set up.
        if (orderId.isNullOrBlank() && goodsId.isNullOrBlank()) {
            finish()
            return
        }
        // 设置适配器
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(
            footer = FooterLoadStateAdapter(retry = { adapter.retry() })
        )
        // A tapped item opens the detail route with its complaintId, started with a
        // ComplaintRecordResultListener bound to this activity.
        adapter.onItemClickListener = { _, complaintData ->
            Request.build("norritix://app/app/complaint_detail")
                .putExtra("complaint_id", complaintData.complaintId)
                .start(
                    this@ComplaintRecordActivity,
                    ComplaintRecordResultListener(this@ComplaintRecordActivity)
                )
        }
        // 下拉刷新
        mBinding.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        mBinding.swipeRefresh.setOnRefreshListener {
            adapter.refresh()
        }
        // 监听刷新状态
        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // This is checked before the next line clears isRefreshing, so a finished
                // pull-to-refresh returns the list to the top; after that line the flag would
                // already be false.
                if (mBinding.swipeRefresh.isRefreshing && it.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                mBinding.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
                when (it.refresh) {
                    is LoadState.Error -> {
                        // 显示HintView
                        mBinding.recyclerView.visibility = View.GONE
                        val error = (it.refresh as LoadState.Error).error
                        // An EmptyResponseException shows a static empty hint with no retry, while
                        // any other error shows the default hint, whose action reloads.
                        if (error is EmptyResponseException) {
                            mBinding.hintView.showHintResource(R.string.content_empty, R.drawable.layer_list_empty, null)
                        } else {
                            mBinding.hintView.showDefaultHint {
                                adapter.refresh()
                            }
                        }
                    }
                    is LoadState.NotLoading -> {
                        // 隐藏HintView
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.hintView.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // Page size 20 and prefetch distance 20, so the initial load defaults to three pages,
            // or 60 items.
            val config = PagingConfig(20, 20)
            Pager(
                config,
                null,
                ComplaintRecordSourceFactory(viewModel, orderId, goodsId)
            ).flow.cachedIn(viewModel.viewModelScope).collect {
                adapter.submitData(it)
            }
        }
    }
}
