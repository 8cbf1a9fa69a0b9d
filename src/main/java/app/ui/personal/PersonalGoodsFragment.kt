/*
 * Shows one user's goods as a paged list, with an optional line of totals above it. newInstance
 * packs the user id, type and two totals into the arguments, and lazy properties read them back.
 * These values choose the header text and build the paging source. The Pager flow is cached in the
 * view model's scope and fed into the adapter once the view is started. A second collector watches
 * the adapter's load states to drive the refresh spinner and to swap between the list and a hint
 * view. The binding is only usable between onCreateView and onDestroyView.
 */
package app.ui.personal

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
import app.paging.FooterLoadStateAdapter
import app.paging2.SendGoodsListPagingSource
import adapter.SendGoodsAdapter
import com.didi.drouter.router.Request
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.ui.personal.PersonalGoodsViewModel
import kotlinx.coroutines.flow.collectLatest
import result.EmptyResponseException
import app.context.AppContextHolder
import ui.binding.ActivityAddressEditBinding
import zp.network.RequestUtils
import javax.inject.Inject

class PersonalGoodsFragment : HiltBaseFragment() {

    private var _binding: ActivityAddressEditBinding? = null
    /**
     * This throws whenever it is read while _binding is null, that is before onCreateView or after
     * onDestroyView.
     */
    private val binding get() = _binding!!

    @Inject
    lateinit var mRequestUtils: RequestUtils

    /**
     * If arguments are missing the user id falls back to an empty string, and the int values below
     * fall back to 0.
     */
    private val userId by lazy { arguments?.getString("user_id") ?: "" }
    private val type by lazy { arguments?.getInt("type") ?: 0 }
    private val publicTotal by lazy { arguments?.getInt("public_total") ?: 0 }
    private val anonymousTotal by lazy { arguments?.getInt("anonymous_total") ?: 0 }

    private val viewModel by viewModels<PersonalGoodsViewModel>()

    val adapter by lazy { SendGoodsAdapter(type) }

    /**
     * Caching in viewModelScope keeps loaded pages across view recreation, so a new view collects
     * the cached pages instead of starting from a fresh paging source.
     */
    private val goodsFlow by lazy {
        // page size 10, prefetch distance 10
        Pager(PagingConfig(10, 10)) {
            SendGoodsListPagingSource(viewModel.goodsRepository, type, userId)
        }.flow.cachedIn(viewModel.viewModelScope)
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        _binding = ActivityAddressEditBinding.inflate(layoutInflater, container, false)
        return binding.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // The fragment can outlive its view, so the reference is dropped here to avoid holding the
        // destroyed view hierarchy.
        _binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // Public 3 and anonymous 2 gives the combined text, and public 3 with anonymous 0 gives
        // the public text. With only an anonymous count, the header appears just when userId
        // equals the cached account's id. With both counts at 0, the header and divider are
        // hidden.
        if (publicTotal != 0 && anonymousTotal != 0) {
            binding.total.isVisible = true
            binding.total.text = getString(R.string.public_and_anonymous_format, publicTotal, anonymousTotal)
            binding.line.isVisible = true
        } else if (publicTotal != 0) {
            binding.total.isVisible = true
            binding.total.text = getString(R.string.public_format, publicTotal)
            binding.line.isVisible = true
        } else if (anonymousTotal != 0) {
            if (userId == mRequestUtils.cachedAccount?.userId) {
                binding.total.isVisible = true
                binding.total.text = getString(R.string.anonymous_format, anonymousTotal)
                binding.line.isVisible = true
            } else {
                binding.total.isVisible = false
                binding.line.isVisible = false
            }
        } else {
            binding.total.isVisible = false
            binding.line.isVisible = false
        }

        adapter.setOnItemClickListener { _, _, data ->
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "personal_home_goods_item_click")
            Request.build("norritix://app/app/goods_detail").putExtra("goods_id", data.goods.goodsId).start(null, null)
        }

        binding.refreshLayout.setColorSchemeResources(R.color.colorAccent)
        // A pull-to-refresh reloads the list from the first page through the paging adapter.
        binding.refreshLayout.setOnRefreshListener { adapter.refresh() }
        // The footer's retry repeats the load that failed.
        binding.recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter(0, retry = { adapter.retry() }))

        viewLifecycleOwner.lifecycleScope.launchWhenCreated {
            adapter.loadStateFlow.collectLatest { state ->
                if (binding.refreshLayout.isRefreshing && state.refresh is LoadState.NotLoading) {
                    binding.recyclerView.scrollToPosition(0)
                }
                binding.refreshLayout.isRefreshing = state.refresh is LoadState.Loading
                when (val refreshState = state.refresh) {
                    is LoadState.Error -> {
                        binding.hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding.placeholder.isVisible = true
                        binding.recyclerView.isVisible = false
                        // An empty response shows a text hint. Users with only anonymous goods get
                        // anonymousHint. Others get noGoods, filled with sending when type is 40
                        // and sent otherwise. Any other error shows the default hint with a retry
                        // listener.
                        if (refreshState.error is EmptyResponseException) {
                            val hintText = if (anonymousTotal != 0 && publicTotal == 0) {
                                getString(R.string.anonymousHint)
                            } else {
                                getString(R.string.noGoods, getString(if (type == 40) R.string.sending else R.string.sent))
                            }
                            binding.hintView.showHintText(hintText, R.drawable.ic_hint_cat_white, null)
                        } else {
                            binding.hintView.showDefaultHint(PersonalClickListener(0, this@PersonalGoodsFragment))
                        }
                    }
                    is LoadState.NotLoading -> {
                        // Any refresh that completes brings back the list and hides both hint
                        // views.
                        binding.recyclerView.isVisible = true
                        binding.hintView.isVisible = false
                        binding.placeholder.isVisible = false
                    }
                    else -> {}
                }
            }
        }

        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            goodsFlow.collect { pagingData ->
                adapter.submitData(pagingData)
            }
        }
    }

    companion object {
        /**
         * The bundle keys here must match the keys the lazy properties read.
         */
        fun newInstance(type: Int, publicTotal: Int, userId: String, anonymousTotal: Int): PersonalGoodsFragment {
            val rFragment = PersonalGoodsFragment()
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putInt("type", type)
            bundle.putInt("public_total", publicTotal)
            bundle.putInt("anonymous_total", anonymousTotal)
            rFragment.arguments = bundle
            return rFragment
        }
    }
}
