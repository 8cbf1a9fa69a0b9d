/*
 * Shows one status tab of a paged list of goods or orders, choosing a receive-goods or a
 * send-goods adapter by the integer type passed through newInstance. onViewCreated attaches the
 * chosen adapter with a retry footer, starts a collector on its load states that drives the
 * refresh spinner and the empty and error hints, then calls loadData. loadData replaces any
 * running Pager job with a new one feeding the same adapter, and every reload path ends in it:
 * swipe, listener callbacks, and routed screens returning RESULT_OK. Confirming a pickup may also
 * lead to a notification prompt or a market rating dialog.
 */
package app.goodsstate

import android.app.Activity
import android.app.NotificationManager
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.app.NotificationManagerCompat
import androidx.core.content.ContextCompat
import androidx.core.view.isVisible
import androidx.fragment.app.Fragment
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.paging.LoadState
import androidx.paging.Pager
import androidx.paging.PagingConfig
import androidx.paging.cachedIn
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.R
import com.norritix.zp.data.model.ComplaintGoods
import com.norritix.zp.data.model.Goods
import com.norritix.zp.ui.flow.state.GoodsStateListActivity
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import com.norritix.zp.view.GoodsOrderBottomMultiButtonView
import app.dialog.MessageDialog
import dialog.MarketDialogSetup
import dialog.showNotificationDialog
import app.paging.FooterLoadStateAdapter
import com.norritix.zp.ui.base.BaseTitleActivity
import com.norritix.zp.ui.flow.state.mUnreadView
import app.util2.FlagUtils
import dagger.hilt.android.AndroidEntryPoint
import goodsorder.ReceiveGoodsAdapter
import goodsorder.SendGoodsAdapter
import javax.inject.Inject
import result.EmptyResponseException
import com.norritix.zp.databinding.ComplaintRecordBinding
import zp.network.RequestUtils
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.collectLatest
import kotlinx.coroutines.launch

/**
 * Implements the bottom button listener of both adapters, so row actions and reload requests from
 * either adapter come back into this fragment.
 */
@AndroidEntryPoint
class GoodsStateListFragment : Hilt_GoodsStateListFragment(), GoodsOrderBottomMultiButtonView.Listener {

    companion object {

        /**
         * Fallback type when there is no arguments bundle. A missing "type" key also reads as 0,
         * and 0 is not in the goods-mode list, so it selects the send-goods path and the generic
         * empty hint.
         */
        private const val DEFAULT_INT = 0

        /**
         * In the shown code, this is the only place the type argument is stored. Build the
         * fragment through it so that type reads the intended tab instead of the fallback.
         */
        fun newInstance(type: Int): GoodsStateListFragment {
            val f = GoodsStateListFragment()
            val args = Bundle()
            args.putInt("type", type)
            f.arguments = args
            return f
        }
    }

    /**
     * Scoped to this fragment and handed to both paging factories.
     */
    private val viewModel: GoodsStateListViewModel by viewModels()

    @Inject
    lateinit var flagUtils: FlagUtils

    @Inject
    lateinit var mRequestUtils: RequestUtils

    /**
     * Read once on first use and kept for the fragment's lifetime. With no cached account it
     * becomes an empty string, which the send-goods paging factory receives as is.
     */
    private val userId by lazy {
        mRequestUtils.cachedAccount?.userId ?: ""
    }

    private val type by lazy { arguments?.getInt("type") ?: DEFAULT_INT }

    /**
     * Lazy and built with viewLifecycleOwner, so it must first be touched after the view exists,
     * as onViewCreated does; reading viewLifecycleOwner before then throws. The fragment serves as
     * the adapter's button listener and is passed to its click handler.
     */
    private val orderAdapter: SendGoodsAdapter by lazy {
        SendGoodsAdapter(childFragmentManager, viewLifecycleOwner)
            .also { adapter ->
                adapter.onItemClickListener = SendGoodsClickHandler(this)
                adapter.listener = this
            }
    }

    /**
     * Same construction rules as orderAdapter: first touched in onViewCreated, and this fragment
     * serves as its listener.
     */
    private val goodsAdapter: ReceiveGoodsAdapter by lazy {
        ReceiveGoodsAdapter(childFragmentManager, viewLifecycleOwner)
            .also { adapter ->
                adapter.onItemClickListener = ReceiveGoodsClickHandler(this)
                adapter.listener = this
            }
    }

    /**
     * True for the seven listed type codes, which use the receive-goods adapter and paging
     * factory. Every other code, including the fallback 0 and the send-side codes -1, 10, 20, 30
     * and 50 handled below, uses the send-goods path.
     */
    private val goodsModeFlag by lazy {
        type in listOf(41, 45, 42, 31, 32, 33, 34)
    }

    fun isGoodsMode() = goodsModeFlag

    /**
     * Non-null only between onCreateView and onDestroyView; every !! read below relies on running
     * inside that window.
     */
    private var binding: ComplaintRecordBinding? = null

    /**
     * Holds the coroutine collecting the current Pager, so the next loadData can cancel it before
     * starting another.
     */
    private var loadJob: Job? = null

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
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding!!.swipeRefresh.setColorSchemeResources(R.color.colorPrimary)
        // A swipe rebuilds the whole Pager through loadData rather than refreshing the existing
        // adapter data.
        binding!!.swipeRefresh.setOnRefreshListener { loadData() }
        // Only one adapter is ever attached, chosen by goods mode. The footer's retry re-requests
        // the failed page on that same adapter.
        binding!!.recyclerView.adapter = if (isGoodsMode()) {
            goodsAdapter.withLoadStateFooter(FooterLoadStateAdapter { goodsAdapter.retry() })
        } else {
            orderAdapter.withLoadStateFooter(FooterLoadStateAdapter { orderAdapter.retry() })
        }
        // The collector runs in the view lifecycle scope, so it stops with the view; collectLatest
        // drops work on an older load state when a newer one arrives.
        viewLifecycleOwner.lifecycleScope.launch {
            if (isGoodsMode()) {
                goodsAdapter.loadStateFlow.collectLatest { loadStates ->
                    if (binding!!.swipeRefresh.isRefreshing &&
                        loadStates.refresh is LoadState.NotLoading
                    ) {
                        // Scrolls to the top only when a pull-to-refresh has just finished: the
                        // spinner is still on from the Loading state and refresh has turned
                        // NotLoading. The check must run before the next line overwrites
                        // isRefreshing.
                        binding!!.recyclerView.scrollToPosition(0)
                    }
                    // The spinner mirrors the refresh Loading state, so it also appears for loads
                    // not started by a swipe, such as the first load.
                    binding!!.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                    val refresh = loadStates.refresh
                    if (refresh is LoadState.Error) {
                        binding!!.recyclerView.isVisible = false
                        // An EmptyResponseException marks an empty result rather than a failure,
                        // so the hint names the tab's state. For example, type 42 formats
                        // format_hint_empty with the created string, and unlisted types fall back
                        // to hint_empty.
                        if (refresh.error is EmptyResponseException) {
                            val text = when (type) {
                                41 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.preparing)
                                )
                                42 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.created)
                                )
                                45 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.unpublished)
                                )
                                31 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.delivered)
                                )
                                32 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.complete)
                                )
                                33 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.state_cancel)
                                )
                                34 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.cancelled)
                                )
                                else -> getString(R.string.hint_empty)
                            }
                            binding!!.hintView.showHintText(
                                text,
                                R.drawable.icon_data_empty,
                                null
                            )
                        } else {
                            // Any other error shows the default hint, whose action reruns loadData
                            // with a fresh Pager.
                            binding!!.hintView.showDefaultHint { loadData() }
                        }
                    } else if (refresh is LoadState.NotLoading) {
                        // A successful load restores the list and hides the hint, undoing the
                        // error branch.
                        binding!!.recyclerView.isVisible = true
                        binding!!.hintView.isVisible = false
                    }
                }
            } else {
                // Same state handling as the goods branch, applied to the send-goods adapter and
                // its own set of type codes.
                orderAdapter.loadStateFlow.collectLatest { loadStates ->
                    if (binding!!.swipeRefresh.isRefreshing &&
                        loadStates.refresh is LoadState.NotLoading
                    ) {
                        binding!!.recyclerView.scrollToPosition(0)
                    }
                    binding!!.swipeRefresh.isRefreshing = loadStates.refresh is LoadState.Loading
                    val refresh = loadStates.refresh
                    if (refresh is LoadState.Error) {
                        binding!!.recyclerView.isVisible = false
                        if (refresh.error is EmptyResponseException) {
                            // Send-side codes map to their own state strings, e.g. -1 uses
                            // cancelled and 50 uses state_cancel; any other code gets hint_empty.
                            val text = when (type) {
                                -1 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.cancelled)
                                )
                                10 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.has_submitted)
                                )
                                20 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.delivered)
                                )
                                30 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.complete)
                                )
                                50 -> getString(
                                    R.string.format_hint_empty,
                                    getString(R.string.state_cancel)
                                )
                                else -> getString(R.string.hint_empty)
                            }
                            binding!!.hintView.showHintText(
                                text,
                                R.drawable.icon_data_empty,
                                null
                            )
                        } else {
                            binding!!.hintView.showDefaultHint { loadData() }
                        }
                    } else if (refresh is LoadState.NotLoading) {
                        binding!!.recyclerView.isVisible = true
                        binding!!.hintView.isVisible = false
                    }
                }
            }
        }
        // Starts the first load after the collector is launched, so the initial Loading state
        // turns on the spinner.
        loadData()
    }

    fun loadData() {
        // Toggles the toolbar unread dot; it does nothing when the host has no title bar.
        val showDot = { unread: Boolean ->
            (activity as? BaseTitleActivity?)?.mUnreadView?.isVisible = unread
        }
        // Cancelling the previous job also ends its cachedIn scope, so the old Pager's cached
        // pages are dropped and only one Pager feeds the adapter at a time.
        loadJob?.cancel()
        loadJob = viewLifecycleOwner.lifecycleScope.launch {
            if (isGoodsMode()) {
                // Uses ten items per page with a prefetch distance of ten, so the next page is
                // requested once the user is within ten items of the end. The factory lambda runs
                // for each new PagingSource, including after invalidation, and receives the view
                // model, the type and showDot.
                Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 10
                    ),
                    pagingSourceFactory = {
                        ChooseExpressCompensateFactory(viewModel, type, showDot)()
                    }
                ).flow
                    .cachedIn(this)
                    .collect {
                        // submitData suspends while this generation is active; a later emission or
                        // a cancelled job replaces it.
                        goodsAdapter.submitData(it)
                    }
            } else {
                // The send-goods path also passes userId, which may be the empty string when no
                // account is cached.
                Pager(
                    config = PagingConfig(
                        pageSize = 10,
                        prefetchDistance = 10
                    ),
                    pagingSourceFactory = {
                        ShowDialogFactory(viewModel, type, userId, showDot)()
                    }
                ).flow
                    .cachedIn(this)
                    .collect {
                        orderAdapter.submitData(it)
                    }
            }
        }
    }

    /**
     * Listener close callback: rebuilds the paged list from the first page.
     */
    override fun onClose() {
        loadData()
    }

    /** Reloads the list (the host calls it when the page is shown again). */
    fun reload() = loadData()

    /**
     * Listener refresh request: performs the same full reload as a swipe.
     */
    override fun refresh() {
        loadData()
    }

    /** A row's order changed (a receipt confirmed): reloads the list in place. */
    override fun onDataChanged() = loadData()

    /**
     * Selects index 2 in the host's stateText pager only when the host is GoodsStateListActivity
     * and its adapter reports more than two items, which keeps the index in range. Any other host,
     * or a missing adapter, leaves the selection unchanged.
     */
    fun switchToOrderTab() {
        (activity as? GoodsStateListActivity?)?.let {
            if ((it.adapter?.itemCount ?: 0) > 2) {
                it.mBinding.stateText.setCurrentItem(2)
            }
        }
    }

    /**
     * Opens the publish screen for this goods id and reloads only when it returns RESULT_OK; a
     * cancelled result leaves the list as is.
     */
    override fun onPublishGoods(goodsId: String) {
        Request.build("norritix://app/app/publish_goods")
            .putExtra("goods_id", goodsId)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, response: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        loadData()
                    }
                }
            })
    }

    /**
     * Uses the same publish route with edit_model set. goodsId may be null and is passed through
     * unchanged.
     */
    override fun onEditGoods(goodsId: String?) {
        Request.build("norritix://app/app/publish_goods")
            .putExtra("goods_id", goodsId)
            .putExtra("edit_model", true)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, response: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        loadData()
                    }
                }
            })
    }

    /**
     * Reloads only when the result is OK and also carries a goods_id extra; an OK result without
     * that extra leaves the list untouched.
     */
    override fun onPublishPost(goods: Goods, orderId: String) {
        Request.build("norritix://app/app/publish_post")
            .putExtra("goods_info", goods)
            .putExtra("order_id", orderId)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, response: Intent?) {
                    if (resultCode == Activity.RESULT_OK &&
                        response?.getStringExtra("goods_id") != null
                    ) {
                        loadData()
                    }
                }
            })
    }

    /**
     * Opens express booking for an order and always reloads on RESULT_OK. Only when the result's
     * is_confirm extra is true does it go on to choose between a notification prompt and a market
     * rating dialog.
     */
    override fun onAppointOrder(orderId: String) {
        Request.build("norritix://app/app/appoint_express")
            .putExtra("order_id", orderId)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, response: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        loadData()
                        val isPickUpComplete =
                            response?.getBooleanExtra("is_confirm", false) ?: false
                        if (isPickUpComplete) {
                            val hostActivity = requireActivity()
                            // On Android O and later, notifications count as enabled only if the
                            // app-level switch is on and the upush_default channel's importance is
                            // not NONE. If that lookup throws, since both the service fetch and
                            // the channel result are dereferenced directly, it falls back to the
                            // app-level switch alone, which is also the only check below O.
                            val notificationEnabled =
                                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                                    try {
                                        val manager = ContextCompat.getSystemService(
                                            hostActivity,
                                            NotificationManager::class.java
                                        )!!
                                        manager.areNotificationsEnabled() &&
                                            manager.getNotificationChannel("upush_default").importance !=
                                            NotificationManager.IMPORTANCE_NONE
                                    } catch (e: Exception) {
                                        NotificationManagerCompat.from(hostActivity)
                                            .areNotificationsEnabled()
                                    }
                                } else {
                                    NotificationManagerCompat.from(hostActivity)
                                        .areNotificationsEnabled()
                                }
                            // Time of the last notification prompt, in epoch milliseconds, read
                            // from the flag store.
                            val lastRequestDate = flagUtils.getMmkv()
                                .getLong("last_request_notification_date")
                            val currentTimeMillis = System.currentTimeMillis()
                            // Ask to enable notifications at most once every two days
                            if (!notificationEnabled &&
                                currentTimeMillis - lastRequestDate >
                                2 * 24 * 60 * 60 * 1000
                            ) {
                                // The current time is stored before the dialog is shown, so the
                                // two-day window of 172,800,000 ms starts now. For example, a
                                // prompt 100,000,000 ms ago is too recent, and control falls to
                                // the else branch.
                                flagUtils.getMmkv().putLong(
                                    currentTimeMillis,
                                    "last_request_notification_date"
                                )
                                MessageDialog.showNotificationDialog(
                                    requireActivity(),
                                    ActivityRecreator(this@GoodsStateListFragment)
                                )
                            } else {
                                // This else runs both when notifications are already enabled and
                                // when the last prompt was too recent. The local userId shadows
                                // the lazy field and stays nullable, so with no cached account no
                                // rating dialog is shown, instead of using an empty id.
                                val userId: String? = mRequestUtils.cachedAccount?.userId
                                // The per-user zero_market_ flag defaults to false here; once it
                                // is true, the rating dialog is no longer offered to that user.
                                if (userId != null &&
                                    !flagUtils.getMmkv()
                                        .getBoolean("zero_market_$userId", false)
                                ) {
                                    val dialog = MessageDialog(requireActivity())
                                    // The setup object configures the dialog before show is called
                                    // on it.
                                    MarketDialogSetup(
                                        MarketRating(this@GoodsStateListFragment, userId)
                                    ).invoke(dialog)
                                    dialog.show()
                                }
                            }
                        }
                    }
                }
            })
    }

    /**
     * Booking for a goods item only reloads on RESULT_OK; unlike onAppointOrder, it shows no
     * follow-up dialogs.
     */
    override fun onAppointGoods(goodsId: String) {
        Request.build("norritix://app/app/appoint_express")
            .putExtra("goods_id", goodsId)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, response: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        loadData()
                    }
                }
            })
    }

    /**
     * Passes the order id, goods and send flag to the complaint screen, where the first two may be
     * null, and reloads the list on RESULT_OK.
     */
    override fun onComplain(orderId: String?, goods: ComplaintGoods?, isSend: Boolean) {
        Request.build("norritix://app/app/complaint")
            .putExtra("order_id", orderId)
            .putExtra("goods_info", goods)
            .putExtra("is_send", isSend)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, response: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        loadData()
                    }
                }
            })
    }
}
