/*
 * Shows a paged, swipe-refreshable list of goods records and hands the tapped row to a callback.
 * newInstance puts the user id and type into the arguments, and the type picks the adapter. That
 * adapter in turn picks the data source: the view model's getGoods flow for type 35, otherwise a
 * Pager built on SendGoodsListProvider. One coroutine feeds paging data into the adapter, while
 * another maps the adapter's refresh load state onto the spinner, the list and the hint view.
 */
package app.dialog.chooseTime

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.annotation.StringRes
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.norritix.zp.databinding.ComplaintRecordBinding
import com.norritix.zp.R
import com.norritix.zp.data.model.FinalReceiver
import com.norritix.zp.data.model.Goods
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData
import com.norritix.zp.dialog.settings.GoodsViewModel
import app.click.SendGoodsAdapter as GoodsDialogAdapter
import app.click.ReceiveGoodsAdapter as ReceiveGoodsDialogAdapter
import kotlinx.coroutines.flow.collectLatest
import app.paging.FooterLoadStateAdapter
import result.EmptyResponseException

class GoodsFragment : HiltBaseFragment() {

    companion object Factory {
        /**
         * Used for typeArg only when arguments are absent; it matches neither 35 nor 40, so it
         * leads to the goods adapter and the shared hint text.
         */
        private const val NO_VALUE = 0
        fun newInstance(
            type: Int,
            userId: String,
            clickBlock: Function2<Goods?, FinalReceiver?, Unit>
        ): GoodsFragment {
            val bundle = Bundle()
            bundle.putString("user_id", userId)
            bundle.putInt("type", type)
            return GoodsFragment().also {
                // The callback is kept on the instance, not in the arguments; a fragment the
                // system recreates takes its dialog's handler again in onViewCreated.
                it.clickBlock = clickBlock
                it.arguments = bundle
            }
        }
    }

    private var binding: ComplaintRecordBinding? = null

    /**
     * Falls back to an empty string when no arguments or no user id are present; it is passed
     * unchanged to SendGoodsListProvider.
     */
    private val userId: String by lazy { arguments?.getString("user_id") ?: "" }

    private val typeArg: Int by lazy { arguments?.getInt("type") ?: NO_VALUE }

    /**
     * Starts as the no-op EmptyClickBlock, so taps before a handler is attached do nothing;
     * onViewCreated checks identity with it to see whether a callback was set.
     */
    private var clickBlock: Function2<Goods?, FinalReceiver?, Unit> = EmptyClickBlock

    private val viewModel by viewModels<GoodsViewModel>()

    // Type 35 lists received goods, every other type uses the goods adapter
    val adapter by lazy {
        // Evaluated on first access, so the adapter class is fixed by the type argument; later
        // code checks that class with is to choose the data source.
        when (typeArg) {
            35 -> {
                ReceiveGoodsDialogAdapter()
            }
            else -> GoodsDialogAdapter(typeArg)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = ComplaintRecordBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // Cleared here so the fragment does not keep the destroyed view hierarchy; code below
        // reaches views through binding!!.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only a fragment still holding the placeholder takes a handler built from a parent
        // GoodsSelectDialog; with any other parent the placeholder stays and taps are ignored.
        if (clickBlock === EmptyClickBlock) (parentFragment as? GoodsSelectDialog)?.let { clickBlock = GoodsResultHandler(it) }
        // The row type decides which callback argument is filled: sent goods pass their Goods and
        // a null receiver, received goods pass null and their FinalReceiver, and other items are
        // ignored.
        adapter.setOnItemClickListener { _, _, item ->
            when (item) {
                is SendGoodsData -> {
                    clickBlock.invoke(item.goods, null)
                }
                is ReceiveGoodsData -> {
                    clickBlock.invoke(null, item.finalReceiver)
                }
            }
        }
        binding!!.run {
            swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
            swipeRefresh.setOnRefreshListener {
                adapter.refresh()
            }
            // The footer reflects the append load state, and its retry action re-runs the failed
            // page load through adapter.retry.
            recyclerView.adapter = adapter.withLoadStateFooter(FooterLoadStateAdapter {
                adapter.retry()
            })
        }
        lifecycleScope.launchWhenCreated {
            // collectLatest abandons handling of an older load state as soon as a newer one
            // arrives.
            adapter.loadStateFlow.collectLatest {
                // Read before the next line resets the spinner, so a refresh that was spinning and
                // has just finished scrolls the list back to the top.
                if (binding!!.swipeRefresh.isRefreshing && it.refresh is LoadState.NotLoading) {
                    binding!!.recyclerView.scrollToPosition(0)
                }
                binding!!.swipeRefresh.isRefreshing = it.refresh is LoadState.Loading
                when (it.refresh) {
                    is LoadState.Error -> {
                        // On a failed refresh, the hint view takes its content height and the list
                        // is hidden.
                        binding!!.hintView.layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
                        binding!!.recyclerView.visibility = View.GONE

                        // Types 35 and 40 each get their own name in the hint, and every other
                        // type gets a shared one.
                        @StringRes
                        val noDataHintResId: Int = when (typeArg) {
                            35 -> R.string.complaint_receive_complaint_goods
                            40 -> R.string.complaint_send_complaint_goods
                            else -> R.string.complaint_goods_active
                        }
                        // An EmptyResponseException counts as an empty list and shows the
                        // formatted empty hint with no click action; any other error shows the
                        // default hint, whose click refreshes.
                        if ((it.refresh as LoadState.Error).error is EmptyResponseException) {
                            val emptyHint =
                                getString(R.string.goods_empty_hint_formatter, getString(noDataHintResId))
                            binding!!.hintView.showHintText(
                                emptyHint, R.drawable.ic_empty, null
                            )
                        } else {
                            binding!!.hintView.showDefaultHint(View.OnClickListener {
                                adapter.refresh()
                            })
                        }
                    }
                    is LoadState.NotLoading -> {
                        // A finished load shows the list and hides the hint, undoing an earlier
                        // error state.
                        binding!!.recyclerView.visibility = View.VISIBLE
                        binding!!.hintView.visibility = View.GONE
                    }
                    is LoadState.Loading -> {
                    }
                }
            }
        }
        lifecycleScope.launchWhenStarted {
            // At most one branch runs; an adapter of neither class would collect nothing.
            if (adapter is ReceiveGoodsDialogAdapter) {
                // Received goods arrive already paged from the view model, with null as the second
                // argument.
                viewModel.getGoods(typeArg, null).collect {
                    (adapter as ReceiveGoodsDialogAdapter).submitData(it)
                }
            } else if (adapter is GoodsDialogAdapter) {
                // Pages hold 10 items, with a prefetch distance of 10. cachedIn ties the cached
                // pages to the view model scope, and each invalidation, such as adapter.refresh,
                // calls SendGoodsListProvider for a new source.
                Pager(
                    PagingConfig(10, 10),
                    pagingSourceFactory = SendGoodsListProvider(viewModel, typeArg, userId)
                ).flow.cachedIn(viewModel.viewModelScope).collect {
                    (adapter as GoodsDialogAdapter).submitData(it)
                }
            }
        }
    }

    /**
     * A no-op placeholder that onViewCreated compares by identity.
     */
    private object EmptyClickBlock : Function2<Goods?, FinalReceiver?, Unit> {
        override fun invoke(p1: Goods?, p2: FinalReceiver?) {
        }
    }
}
