/*
 * Shows a paged two-column grid of goods and posts whose data source is picked from the
 * "goods_type" argument. request() cancels the previous collector, updates the sort state, then
 * submits pages to the adapter from either the view model's goods flow or a home pager whose group
 * alternates on each call. A load-state collector started in onViewCreated switches between the
 * progress, hint and list views, and scrolls back to the top once a refresh finishes. Item clicks
 * log an analytics event and route to a goods or post detail screen.
 */
package app.goods.ui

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
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import app.context.AppContextHolder
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsType
import com.norritix.zp.ui.goods.GoodsListViewModel
import dagger.hilt.android.AndroidEntryPoint
import ui.binding.ListStateBinding
import com.norritix.zp.view.HintView
import app.util2.DeviceInfo
import app.util3.dpToPx
import app.ui.adapter.GoodsFeedAdapter
import javax.inject.Inject
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import app.paging.FooterLoadStateAdapter
import result.EmptyResponseException

@AndroidEntryPoint
class GoodsListFragment : GoodsDialogFragmentBase(), GoodsSelectionCallback {
    /**
     * Read once from the arguments; its id selects the data source in request() and the analytics
     * event names.
     */
    private val goodsType by lazy { arguments?.getParcelable<GoodsType>("goods_type") }

    /**
     * An id of "sub_type_all" is sent as a null sub-type filter.
     */
    private val subGoodsType by lazy { arguments?.getParcelable<GoodsType>("sub_goods_type") }

    private val vm: GoodsListViewModel by viewModels()

    @Inject
    lateinit var mDeviceInfoUtils: DeviceInfo

    /**
     * Set only between onCreateView and onDestroyView; every binding!! access assumes the view
     * exists.
     */
    private var binding: ListStateBinding? = null
    /**
     * 1 sorts by "time", 2 by "num", and any other value sends no order.
     */
    private var sortType: Int = 0
    /**
     * True is sent as ascending = 0, false as 1.
     */
    private var sortDescending: Boolean = true
    /**
     * Holds whether the previous load state was a running refresh, so the step to NotLoading can
     * be detected.
     */
    private var isRefreshing: Boolean = false

    // Flipped on every home feed request to alternate between the "a" and "b" groups
    private var useGroupA: Boolean = false

    // The collector of the latest request; a new request cancels it
    private var requestJob: Job? = null

    override fun getSelection(): Pair<Int, Boolean> = Pair(sortType, sortDescending)

    /**
     * Lazy because it needs viewLifecycleOwner, which exists only once the view is created;
     * onViewCreated touches it first.
     */
    private val adapter by lazy {
        GoodsFeedAdapter(goodsType, subGoodsType, viewLifecycleOwner)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = ListStateBinding.inflate(layoutInflater, container, false)
        this.binding = binding
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // For example, a 2000 px screen with dpToPx(55) = 165 and dpToPx(28) = 84 gives a minimum
        // height of 1751 px.
        binding!!.root.minimumHeight = DeviceInfo.screenHeight() - dpToPx(55) - dpToPx(28)
        binding!!.recyclerView.run {
            layoutManager = StaggeredGridLayoutManager(2, StaggeredGridLayoutManager.VERTICAL)
            // The label is needed because inside run, a plain adapter would mean the
            // RecyclerView's own property.
            adapter = this@GoodsListFragment
                .adapter.withLoadStateFooter(FooterLoadStateAdapter(0, retry = { this@GoodsListFragment.adapter.retry() }))
        }
        // Only infoType 1 (goods) and 3 (post) navigate; other types ignore the click.
        adapter.onItemClickListener = { _, _, data ->
            when (data.infoType) {
                1 -> {
                    val goodsInfo = data.goods
                    val goodsId = goodsInfo?.goodsId
                    val parentType = goodsType
                    val subType = subGoodsType
                    // The event label is "parent_sub" when both types exist, the parent name alone
                    // otherwise, and no event is sent without a parent type.
                    if (subType != null && parentType != null) {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_goods_click", "${parentType.name}_${subType.name}")
                    } else if (parentType != null) {
                        MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_goods_click", parentType.name)
                    }
                    Request.build("norritix://app/app/goods_detail")
                        .putExtra("goods_id", goodsId)
                        .start(null, null)
                }
                3 -> {
                    val postId = data.post?.post?.postId
                    Request.build("norritix://app/app/post_detail")
                        .putExtra("post_id", postId)
                        .start(null, null)
                }
            }
        }
        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest {
                // Posted so the scroll to the top runs after the list has laid out the refreshed
                // items.
                if (isRefreshing && it.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.post { reset() }
                }
                isRefreshing = it.refresh is LoadState.Loading
                when (it.refresh) {
                    is LoadState.Loading -> {
                        // The progress view replaces the list only when nothing is shown yet, so a
                        // refresh over existing items keeps them visible.
                        if (adapter.snapshot().isEmpty()) {
                            binding!!.scrollView.isVisible = true
                            binding!!.progressBar.isVisible = true
                            binding!!.hintView.isVisible = false
                            binding!!.recyclerView.isVisible = false
                        }
                    }
                    is LoadState.NotLoading -> {
                        // Posting, then launching, defers the view switch past the current frame.
                        binding!!.root.post {
                            viewLifecycleOwner.lifecycleScope.launch {
                                updateScrollState()
                            }
                        }
                    }
                    is LoadState.Error -> {
                        val error = (it.refresh as LoadState.Error).error
                        binding!!.scrollView.isVisible = true
                        binding!!.progressBar.isVisible = false
                        binding!!.recyclerView.isVisible = false
                        // An empty result shows the empty-search hint, which has no retry; any
                        // other error shows the default hint, whose action retries.
                        if (error is EmptyResponseException) {
                            (binding!!.hintView as HintView).showHintResource(R.string.search_empty, R.drawable.img_search_null)
                        } else {
                            (binding!!.hintView as HintView).showDefaultHint { adapter.retry() }
                        }
                    }
                }
            }
        }
        // The first load uses the defaults: no order, descending.
        request(sortType, sortDescending)
        when (goodsType?.id) {
            "latest" -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "zp_refresh", "init")
            }
            "home" -> {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "zp_home_refresh", "init")
            }
        }
    }

    /**
     * Scrolls the list back to its first item; also run after each finished refresh.
     */
    override fun reset() {
        binding!!.recyclerView.scrollToPosition(0)
    }

    override fun setSelection(position: Int?, item: Boolean?) = request(position, item)

    fun request(sort: Int?, descending: Boolean?) {
        // Cancelling first keeps two flows from submitting to the adapter at once.
        requestJob?.cancel()
        requestJob = viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            // A null argument keeps the current value, so request(null, false) changes only the
            // direction.
            if (sort != null && sortType != sort) {
                sortType = sort
            }
            if (descending != null && sortDescending != descending) {
                sortDescending = descending
            }
            val order = when (sortType) {
                1 -> "time"
                2 -> "num"
                else -> null
            }
            // For example, sortType 1 with sortDescending false gives order "time" and ascending
            // 1.
            val ascending = if (!sortDescending) 1 else 0
            val flow = when (goodsType?.id) {
                "latest" -> vm.getGoodsFlow(ascending, null, null, order)
                "home" -> {
                    // useGroupA starts false, so the first home request uses "a", the second "b",
                    // and so on.
                    useGroupA = !useGroupA
                    val viewModel = vm
                    val group = if (useGroupA) "a" else "b"
                    // Page size 10 and prefetch distance 10; cachedIn ties the cached pages to the
                    // view model's scope rather than the view's.
                    Pager(PagingConfig(10, 10), null, HomePagingSourceFactory(viewModel, group))
                        .flow.cachedIn(viewModel.viewModelScope)
                }
                else -> vm.getGoodsFlow(
                    ascending,
                    goodsType?.id,
                    if (subGoodsType?.id == "sub_type_all") null else subGoodsType?.id,
                    order
                )
            }
            // Suspends until this job is cancelled by the next request or the view lifecycle ends.
            flow.collect {
                adapter.submitData(it)
            }
        }
    }

    /**
     * Shows the list and hides the scroll, hint and progress views.
     */
    private fun updateScrollState() {
        binding!!.scrollView.isVisible = false
        binding!!.hintView.isVisible = false
        binding!!.progressBar.isVisible = false
        binding!!.recyclerView.isVisible = true
    }
}
