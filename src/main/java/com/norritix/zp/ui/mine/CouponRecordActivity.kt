/*
 * Shows a paged list of records with pull-to-refresh, a retry footer and a hint view when loading
 * fails. One coroutine watches the adapter's load states to drive the spinner, list visibility and
 * hint; the other builds a Pager whose source factory is bound to the view model and feeds each
 * PagingData into the same adapter. Both share the adapter, so its retry and refresh calls move
 * both sides. The menu icon opens a help page through the router.
 */
package com.norritix.zp.ui.mine

import android.os.Bundle
import android.view.View
import androidx.activity.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import app.ui.adapter2.ChangeRecordAdapter
import base.RecordPagingSourceFactory
import com.norritix.zp.databinding.ActivityCouponRecordBinding
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import com.norritix.zp.view.HintView
import app.auth.task.AppConstants
import result.EmptyResponseException
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter

@Router(scheme = "norritix", host = "app", path = "/app/coupon_record")
class CouponRecordActivity: Hilt_CouponRecordActivity(){

    private val viewModel: CouponRecordViewModel by viewModels()
    lateinit var mBinding: ActivityCouponRecordBinding

    val adapter by lazy {
        ChangeRecordAdapter()
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        mBinding = ActivityCouponRecordBinding.inflate(layoutInflater)
        setContentView(mBinding.root)

        setTitleText(R.string.integral_record)
        setMenuIcon(R.drawable.ic_ask)
        setMenuClickListener {
            // The help address is passed as the "url2" extra of the routed request.
            Request.build("norritix://app/app/plain_web")
                .putExtra("url2", AppConstants.COUPON_HELP_URL)
                .start(null, null)
        }

        // The footer's retry calls the adapter's retry, which reloads only a load that failed.
        mBinding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter { adapter.retry() })
        mBinding.swipeRefreshLayout.setColorSchemeResources(R.color.colorPrimary)
        // refresh() restarts paging from the first page; the spinner is switched off by the
        // load-state collector, not here.
        mBinding.swipeRefreshLayout.setOnRefreshListener { adapter.refresh() }

        lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // isRefreshing is read before the next line overwrites it, so only a refresh that
                // showed the spinner scrolls to the top: after a pull, Loading sets it true, then
                // NotLoading scrolls to 0 and clears it.
                if (mBinding.swipeRefreshLayout.isRefreshing && it.refresh is LoadState.NotLoading) mBinding.recyclerView.scrollToPosition(0)
                mBinding.swipeRefreshLayout.isRefreshing = it.refresh is LoadState.Loading
                when(val refresh = it.refresh) {
                    is LoadState.Error -> {
                        mBinding.recyclerView.visibility = View.GONE
                        // An empty response gets a static hint with no action, while any other
                        // error gets the default hint whose action retries.
                        if (refresh.error is EmptyResponseException){
                            mBinding.hintView.showHintResource(
                                R.string.failed_to_load_data, R.drawable.failed_to_load_data, null)
                        }else{
                            mBinding.hintView.showDefaultHint {
                                adapter.retry()
                            }
                        }
                    }
                    is LoadState.NotLoading -> {
                        mBinding.recyclerView.visibility = View.VISIBLE
                        mBinding.hintView.visibility = View.GONE
                    }
                    else -> {}
                }
            }
        }

        lifecycleScope.launchWhenStarted {
            // The header callback shows the triple count of the loaded loving heart
            val pagingSourceFactory = RecordPagingSourceFactory(viewModel) { lovingHeart, _ ->
                mBinding.loveText.text = lovingHeart.triple.toString()
            }
            // The page size and prefetch distance are both 10; cachedIn keeps loaded pages in the
            // view model's scope.
            Pager(PagingConfig(10, 10), pagingSourceFactory = pagingSourceFactory)
                .flow
                .cachedIn(viewModel.viewModelScope)
                .collect { pagingData ->
                    adapter.submitData(pagingData)
                }
        }
    }

}
