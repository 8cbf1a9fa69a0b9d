/*
 * Shows paged goods search results in a two-column staggered grid, or the same data as a
 * recommendation list under a hint row when the request reports that recommendations apply.
 * onResult is the entry point: it cancels any previous collection, builds a new Pager for the
 * keyword and submits its pages to the shared adapter. onViewCreated wires both lists to that
 * adapter, then watches its load state to drive the refresh spinner, the error hints and which
 * list is visible. It ends by searching for the key read from the arguments in onCreateView.
 */
package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.context.AppContextHolder
import app.goods.ui.GoodsListFilterRequestLambda
import app.paging.FooterLoadStateAdapter
import app.paging.ResultCallback
import app.ui.adapter.GoodsDataAdapter
import adapter2.HintAdapter
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.ui.goods.GoodsListViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import result.EmptyResponseException
import com.norritix.zp.databinding.FragmentSearchResultBinding

class GoodsSearchResultFragment : BaseSearchFragment(), ResultCallback {

    /**
     * Non-null only between onCreateView and onDestroyView; every !! below assumes that window.
     */
    private var binding: FragmentSearchResultBinding? = null

    private val viewModel: GoodsListViewModel by viewModels()

    companion object {
        /** The first page of the search results. */
        const val INITIAL_PAGE = 1
    }

    /**
     * One adapter backs both lists, so a refresh or retry from either view reloads the same data.
     */
    val adapter: GoodsDataAdapter by lazy {
        GoodsDataAdapter()
    }

    /**
     * Last searched keyword, compared in onResult to skip repeating a search.
     */
    @JvmField var searchKey: String = ""

    // When true the recommendation list is shown instead of the result list
    private var showRecommend = false

    /**
     * Kept so a new search can cancel the previous page collection before starting its own.
     */
    private var searchJob: Job? = null

    /**
     * Returns early when the fragment is not attached or the keyword is blank. Once items are
     * loaded, the same keyword without force is skipped, so "shoe" followed by "shoe" with force
     * false does nothing, while force true reloads. An empty adapter always searches again.
     */
    override fun onResult(keyword: String, force: Boolean) {
        if (!isAdded) {
            return
        }
        if (keyword.isNullOrBlank()) {
            return
        }
        if (adapter.snapshot().size > 0) {
            if (!force && keyword == searchKey) {
                return
            }
        }
        searchKey = keyword
        searchJob?.cancel()
        searchJob = lifecycleScope.launchWhenStarted {
            Pager(
                PagingConfig(10, 10),
                null,
                GoodsListFilterRequestLambda(viewModel, null, 1, null, keyword, true) {
                    // The request reports through this callback whether recommendations apply; the
                    // load-state collector reads the flag when refresh finishes.
                    showRecommend = it
                }
            ).flow.cachedIn(this).collectLatest {
                adapter.submitData(it)
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?,
    ): View {
        binding = FragmentSearchResultBinding.inflate(layoutInflater, container, false)
        // Read here so the first onResult call in onViewCreated uses it; a missing key gives an
        // empty string, which onResult ignores.
        searchKey = arguments?.getString("search_key") ?: ""
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.contentRefresh.run {
            setColorSchemeResources(R.color.colorTheme)
            setOnRefreshListener { adapter.refresh() }
        }
        binding!!.recyclerView.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            this.adapter = this@GoodsSearchResultFragment.adapter.withLoadStateFooter(FooterLoadStateAdapter {
                this@GoodsSearchResultFragment.adapter.retry()
            })
        }

        binding!!.recommendRecyclerView.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL).apply {
                gapStrategy = StaggeredGridLayoutManager.GAP_HANDLING_MOVE_ITEMS_BETWEEN_SPANS
            }
            // Wrapping in ConcatAdapter puts the hint row above the recommendation items and
            // footer.
            this.adapter = this@GoodsSearchResultFragment.adapter.withLoadStateFooter(FooterLoadStateAdapter() {
                this@GoodsSearchResultFragment.adapter.retry()
            }).run { ConcatAdapter(HintAdapter(R.string.search_recommend_hint), this) }
        }

        adapter.setOnItemClickListener { _, _, goodsData ->
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "search_result_item_click", "donate")
            Request.build("norritix://app/app/goods_detail")
                .putExtra("goods_id", goodsData.goods.goodsId)
                .start(null, null)
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { states ->
                if (binding!!.contentRefresh.isRefreshing && states.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.post {
                        binding?.recyclerView?.scrollToPosition(0)
                    }
                }

                binding!!.contentRefresh.isRefreshing = states.refresh is LoadState.Loading
                // On error both lists are hidden; an EmptyResponseException shows a no-data hint,
                // and any other error shows a default hint whose action refreshes.
                if (states.refresh is LoadState.Error) {
                    binding!!.recyclerView.isVisible = false
                    binding!!.recommendRecyclerView.isVisible = false
                    if ((states.refresh as LoadState.Error).error is EmptyResponseException) {
                        binding!!.hintView.showHintResource(R.string.no_operation_data, R.drawable.ic_no_data, null)
                    } else {
                        binding!!.hintView.showDefaultHint {
                            adapter.refresh()
                        }
                    }
                } else if (states.refresh is LoadState.NotLoading) {
                    binding!!.hintView.isVisible = false
                    binding!!.recyclerView.isVisible = !showRecommend
                    binding!!.recommendRecyclerView.isVisible = showRecommend
                }
            }
        }

        // Passes force false, so a recreated view whose adapter already holds items for this key
        // does not reload.
        onResult(searchKey, false)
    }
}
