/*
 * Shows hot goods as a paged list that can be re-sorted or pulled to refresh, and the router opens
 * it by its norritix path. Each sort change or refresh restarts collection of a new flow from the
 * view model. A separate collector of the adapter's load states drives the refresh spinner, the
 * list's visibility and the empty or error hint.
 */
package com.norritix.zp.ui.goods

import app.ui.adapter.GoodsAdapter
import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.paging.LoadState
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import app.context.AppContextHolder
import ui.binding.ListStateBinding
import app.paging.BaseActivity
import app.paging.ToolbarActivity
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter
import result.EmptyResponseException

@Router(scheme = "norritix", host = "app", path = "/app/hot_goods")
class HotGoodsActivity : app.goods.ui.HiltComponentActivityBase() {

    private lateinit var mBinding: ListStateBinding

    val viewModel by viewModels<GoodsListViewModel>()

    val adapter by lazy {
        GoodsAdapter()
    }

    /**
     * The index picked in the sort view; load() reads it each time it builds a flow.
     */
    var sortIndex = INITIAL_SORT

    private var loadJob: Job? = null

    companion object {

        private const val INITIAL_SORT = 0

    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ListStateBinding.inflate(layoutInflater)
        setContentView(mBinding.root)
        setTitleText(R.string.title_hot_goods)
        mBinding.refreshLayout.setColorSchemeResources(R.color.colorAppPrimary)
        // A pull-to-refresh builds a fresh flow with the current sort instead of calling
        // adapter.refresh().
        mBinding.refreshLayout.setOnRefreshListener() {
            load()
        }
        mBinding.sortView.setOnListener { index, _ ->
            sortIndex = index
            load()
        }
        adapter.onItemClickListener = { _, _, goodsData ->
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_love_goods_click", "view_all")
            Request.build("norritix://app/app/goods_detail").putExtra("goods_id", goodsData.goods.goodsId).start(null, null)
        }
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter() { adapter.retry() })
        lifecycleScope.launchWhenStarted {
            adapter.loadStateFlow.collectLatest {
                // Jump back to the top once a pull-to-refresh has finished loading
                if (mBinding.refreshLayout.isRefreshing && it.refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.scrollToPosition(0)
                }
                mBinding.refreshLayout.isRefreshing = it.refresh is LoadState.Loading
                val refresh = it.refresh
                if (refresh is LoadState.Error) {
                    mBinding.recyclerView.visibility = View.GONE
                    // EmptyResponseException means nothing was returned and shows the empty
                    // placeholder. Any other error shows the default hint, whose action retries
                    // through adapter.refresh().
                    if (refresh.error is EmptyResponseException) {
                        mBinding.hintView.showHintResource(R.string.error_empty, R.drawable.module_component_place_holder_empty, null)
                    } else {
                        mBinding.hintView.showDefaultHint { adapter.refresh() }
                    }
                } else if (refresh is LoadState.NotLoading) {
                    mBinding.recyclerView.visibility = View.VISIBLE
                    mBinding.hintView.visibility = View.GONE
                }
            }
        }
        load()
    }

    /**
     * Collection runs only while the activity is at least started. The previous job is cancelled
     * once the new one exists, so only one flow keeps submitting pages to the adapter, and
     * collectLatest drops a page set that a newer one replaces.
     */
    private fun load() = lifecycleScope.launchWhenStarted {
        viewModel.getHotGoodsFlow(sortIndex).collectLatest {
            adapter.submitData(it)
        }
    }.also {
        loadJob?.cancel()
        loadJob = it
    }

}
