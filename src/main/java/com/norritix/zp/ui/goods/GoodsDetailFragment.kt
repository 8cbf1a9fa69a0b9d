/*
 * Shows one goods item's detail screen, filled in when the host GoodsDetailActivity pushes data
 * through bindGoodsDetail and bindBarrage from the DetailFragmentCallback interface.
 * bindGoodsDetail stores the data in the public fields, then chooses the bottom bar state,
 * rebuilds the ConcatAdapter list and wires the follow button, in that order. The fields are read
 * later by click handlers and helper classes that take the fragment as an argument. Reloading
 * always goes back through the host's loadGoodsDetail, which calls bindGoodsDetail again, so every
 * bind method must tolerate being run repeatedly.
 */
package com.norritix.zp.ui.goods

import adapters.GoodsImageAdapter
import adapters.GoodsInfoAdapter
import app.ui.adapter.GoodsDetailAdapter as GoodsIntroAdapter
import app.ui.adapter.GoodsDetailAdapter3 as GoodsUserAdapter
import app.ui.adapter.LibraryAddressAdapter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import app.goods.ui.GoodsHiltFragmentBase
import androidx.fragment.app.viewModels
import androidx.lifecycle.Observer
import androidx.recyclerview.widget.ConcatAdapter
import app.di.AppViewModel
import app.di.ViewClickHandler
import app.click2.ClickDispatcher
import app.click2.SwitchClickListener
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsBarrageData
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.ui.goods.adapter.GoodsDetailReceiveRequirementAdapter
import com.norritix.zp.ui.personal.FriendViewModel
import com.norritix.zp.view.BottomState
import com.norritix.zp.view.bindState
import com.norritix.zp.view.barrage.BarragePanel
import app.dialog.ChooseMenuDialogFragment
import app.auth.task.AppConstants
import dagger.hilt.android.AndroidEntryPoint
import com.norritix.zp.databinding.FragmentBookDetailBinding as HomeBannerBinding
import common.applicationContext
import app.goods.ui.ActivityResultHandler
import app.goods.ui.PublishGoodsReloadAction as ApplyClosingPrimaryAction
import goodsdetail.ApplyClosingSecondaryAction
import app.goods.ui.GoodsDetailRefreshAction2 as ApplyPrimaryAction
import app.goods.ui.PublishGoodsInvokeAction as ApplySecondaryAction
import app.goods.ui.OpenSettingsAction as BarrageTipListener
import app.goods.ui.CancelReceiveBookAction
import goodsdetail.CouponClosingAction
import goodsdetail.CouponPendingPrimaryAction
import goodsdetail.CouponPendingSecondaryAction
import goodsdetail.FavoriteClickListener
import app.goods.ui.GoodsDetailStateObserver
import app.goods.ui.GoodsImageClickHandler
import app.goods.ui.ShowDonateDialogAction
import app.goods.ui.GoodsImageClickHandler as GoodsInfoClickAction
import app.goods.ui.GoodsFragmentRefreshAction as LotteryApplyPrimaryAction
import goodsdetail.LotteryApplySecondaryAction
import app.goods.ui.GoodsRetryAction as NoJoinPrimaryAction
import app.goods.ui.PublishGoodsRefreshAction as NoJoinSecondaryAction
import app.goods.ui.OfflineReceiveBookAction
import goodsdetail.OrderClosingPrimaryAction
import goodsdetail.OrderClosingSecondaryAction
import goodsdetail.OrderPendingPrimaryAction
import goodsdetail.OrderPendingSecondaryAction
import app.goods.ui.RelationResultHandler
import app.goods.ui.GoodsCancelExpireDialogAction as RequirementClickAction
import app.goods.ui.GoodsDetailRefreshAction3 as RequirementHelpAction
import app.community.ui.FragmentResultHandler
import zp.network.RequestUtils
import track.Tracker
import app.util2.DeviceInfo
import app.util2.FlagUtils
import app.util2.ToastUtils
import javax.inject.Inject

@AndroidEntryPoint
class GoodsDetailFragment : GoodsHiltFragmentBase(), GoodsDetailActivity.DetailFragmentCallback {
    var isFavorite: Boolean = false
    var isTipShown = false
    /**
     * Null until the first bindGoodsDetail, so actions started from the view before data arrives
     * do nothing.
     */
    @JvmField var goodsDetail: GoodsDetailData? = null //图书详情信息
    var focusStatus: Int = 0 //与好友的关系
    @JvmField var orderId: String = ""
    var binding: HomeBannerBinding? = null

    /**
     * Empty when the argument is absent; onViewCreated then skips all wiring and the screen stays
     * inert.
     */
    private val mGoodsId by lazy { arguments?.getString("goods_id") ?: "" }
    val goodsId get() = mGoodsId

    companion object {
        const val DEFAULT_INDEX = 0

        /** The Java click and result handlers reload the host screen through this. */
        @JvmStatic
        fun refreshHostActivity(fragment: GoodsDetailFragment) = fragment.refreshHostActivity()

        /** The case a goods menu pick takes in GoodsResultListener: close the goods, the rules page; -1 for others. */
        @JvmStatic
        fun menuCase(type: app.dialog.MenuAction): Int = when (type) {
            app.dialog.MenuAction.CLOSE -> 1
            app.dialog.MenuAction.HELP -> 2
            else -> -1
        }
    }

    /**
     * Hilt fills these through the setters when the fragment is attached; reading one earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var mAppViewModel: AppViewModel
        @Inject set
    lateinit var mDeviceInfoUtils: DeviceInfo
        @Inject set
    lateinit var mRequestUtils: RequestUtils
        @Inject set
    lateinit var mFlagUtils: FlagUtils
        @Inject set
    // The names the fragment's helper classes use for the injected members above.
    val appViewModel get() = mAppViewModel
    val requestUtils get() = mRequestUtils
    /**
     * lazyOf takes an already computed value, so reading this property creates the panel at once
     * and needs a live binding.
     */
    val barragePanelLazy get() = lazyOf(barragePanel)
    val concatAdapter get() = adapter
    /**
     * Isolated view types keep each child adapter's view type numbers apart, so two adapters
     * reusing the same number never share view holders.
     */
    private val adapter by lazy { ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build()) }
    val goodsDetailViewModel: GoodsDetailViewModel by viewModels()
    private val friendViewModel: FriendViewModel by viewModels()
    private val barrageViewModel: GoodsBarrageViewModel by viewModels()
    /**
     * Built on first use from binding!!, so the first access must fall between onCreateView and
     * onDestroyView; it observes the fragment lifecycle, not the view lifecycle.
     */
    private val barragePanel by lazy {
        val panel =
            BarragePanel(
                requireActivity(),
                barrageViewModel,
                binding!!.barrageLayout,
                mDeviceInfoUtils.screenWidth()
            )
        lifecycle.addObserver(panel)
        panel
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        binding = HomeBannerBinding.inflate(layoutInflater, container, false)
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        // After this every binding!! in the class throws, so callbacks arriving once the view is
        // gone must not reach those calls.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        if (mGoodsId.isBlank()) return
        with(binding!!) {
            backIcon.setOnClickListener(SwitchClickListener(14, this@GoodsDetailFragment))
            shareIcon.setOnClickListener(ClickDispatcher(19, this@GoodsDetailFragment))
            imageView.setOnClickListener(ViewClickHandler(18, this@GoodsDetailFragment))
            bottomView.setFavoriteOnClickListener(FavoriteClickListener(this@GoodsDetailFragment))
            recyclerView.adapter = adapter
        }
        // Both observers are tied to the view lifecycle, so they stop on onDestroyView and attach
        // again with a new view.
        goodsDetailViewModel.detailState.observe(viewLifecycleOwner, Observer(GoodsDetailStateObserver(this)))
        friendViewModel.focusResult
            .observe(viewLifecycleOwner, Observer(RelationResultHandler(this)))
    }

    fun onOnlineReceiveClick() {
        goodsDetail?.let { goods ->
            MobclickAgent.onEvent(applicationContext, "book_online_receive_click")
            executeIfGoodsAvailable(ShowDonateDialogAction(goods, this))
        }
    }

    fun onOfflineReceiveClick() {
        goodsDetail?.let { goods ->
            MobclickAgent.onEvent(applicationContext, "book_offline_receive_click")
            executeIfGoodsAvailable(OfflineReceiveBookAction(goods, this))
        }
    }

    /**
     * Fields are set first because bindList and bindFollowActions read goodsDetail and focusStatus
     * rather than taking the data as a parameter.
     */
    override fun bindGoodsDetail(data: GoodsDetailData) {
        goodsDetail = data
        orderId = data.buyInfo.orderId
        focusStatus = data.focusStatus
        goodsDetailViewModel.setAmount(data.loveAmount, data.couponAmount)
        with(binding!!) {
            shareIcon.isVisible = data.status != 10
            // goodsDetail was just assigned, so this block always runs; isFavorites counts as
            // favourite only when it equals 1.
            goodsDetail?.let {
                isFavorite = it.isFavorites == 1
                bottomView.setFavoriteState(isFavorite)
                bindBottomState(it)
            }
        }
        bindList()
        bindFollowActions()
    }

    // 根据图书状态、抽签规则和订单情况设置底部按钮
    private fun bindBottomState(goods: GoodsDetailData) {
        val bottomView = binding!!.bottomView
        when (goods.status) {
            10 -> bottomView.bindState(false, BottomState.Apply, ApplyPrimaryAction(this), ApplySecondaryAction(this))

            // With no participants the lottery-time checks are skipped entirely.
            20 -> if (goods.lotteryRule.joinNum == 0) {
                bottomView.bindState(false, BottomState.Apply, NoJoinPrimaryAction(this), NoJoinSecondaryAction(this))
            } else {
                val endTime = goods.lotteryRule.endTime
                // Example: 30 minutes gives 1,800,000 ms, so the closing window opens when endTime
                // is within 30 minutes of now.
                val cancelExpireMillis = goods.cancelExpireMinutes * 60 * 1000
                // An endTime of 0 never enters this window, so such goods fall through to the
                // pending branches below.
                if (endTime != 0L && endTime <= System.currentTimeMillis() + cancelExpireMillis) {
                    // Inside the window but before endTime the bar shows a closing state; at or
                    // after endTime it shows an ended state. A coupon takes precedence over an
                    // order, and an order over a plain apply.
                    if (endTime > System.currentTimeMillis()) {
                        if (goods.buyInfo.couponInfo.isNotEmpty()) {
                            bottomView.bindState(false, BottomState.CouponClosing, onSingleClick = CouponClosingAction(this))
                        } else if (goods.buyInfo.orderId.isNotEmpty()) {
                            bottomView.bindState(
                                false, BottomState.OrderClosing,
                                OrderClosingPrimaryAction(this), OrderClosingSecondaryAction(this)
                            )
                        } else {
                            bottomView.bindState(
                                false, BottomState.Apply,
                                ApplyClosingPrimaryAction(this), ApplyClosingSecondaryAction(this)
                            )
                        }
                    } else if (goods.buyInfo.couponInfo.isNotEmpty()) {
                        bottomView.bindState(false, BottomState.CouponEnded)
                    } else if (goods.buyInfo.orderId.isNotEmpty()) {
                        bottomView.bindState(false, BottomState.OrderEnded)
                    } else {
                        bottomView.bindState(false, BottomState.Ended)
                    }
                } else if (goods.buyInfo.couponInfo.isNotEmpty()) {
                    bottomView.bindState(
                        false, BottomState.CouponPending,
                        CouponPendingPrimaryAction(this), CouponPendingSecondaryAction(this)
                    )
                } else if (goods.buyInfo.orderId.isNotEmpty()) {
                    bottomView.bindState(
                        false, BottomState.OrderPending,
                        OrderPendingPrimaryAction(this), OrderPendingSecondaryAction(this)
                    )
                } else {
                    bottomView.bindState(
                        false, BottomState.Apply,
                        LotteryApplyPrimaryAction(this), LotteryApplySecondaryAction(this)
                    )
                }
            }

            30, 40 -> if (goods.buyInfo.couponInfo.isNotEmpty()) {
                bottomView.bindState(false, BottomState.CouponEnded)
            } else if (goods.buyInfo.orderId.isNotEmpty()) {
                bottomView.bindState(false, BottomState.OrderEnded)
            } else {
                bottomView.bindState(false, BottomState.Ended)
            }

            // The cancel action needs all three conditions: bookOnlineStatus of -1, the receiver
            // being the logged-in user, and the current time before cancelExpireTime; a logged-out
            // user never matches.
            45, 50, 60 -> if (goods.bookOnlineStatus == -1 &&
                goods.receiver.userId == mRequestUtils.accountEntity?.userId &&
                System.currentTimeMillis() < goods.cancelExpireTime
            ) {
                bottomView.bindState(true, null, onSingleClick = CancelReceiveBookAction(goods, this))
            } else {
                bottomView.bindState(false, BottomState.Finished)
            }

            else -> bottomView.bindState(false, BottomState.Unavailable)
        }
    }

    /**
     * Clears and refills the whole list, so repeated binds never stack duplicate sections; the
     * order of addAdapter calls is the order on screen.
     */
    private fun bindList() {
        val goods = goodsDetail ?: return
        val adapters = adapter.adapters
        adapters.forEach {
            adapter.removeAdapter(it)
            if (it is GoodsDetailReceiveRequirementAdapter) {
                // Each requirement adapter is a lifecycle observer, so the old one is unregistered
                // here, or every rebind would leave another registered.
                lifecycle.removeObserver(it)
            }
        }
        adapter.addAdapter(GoodsUserAdapter(goods, true))
        // The image section is added only for a status above 0.
        if (goods.status > 0) {
            adapter.addAdapter(GoodsImageAdapter(goods, mDeviceInfoUtils.screenWidth()))
        }
        val infoAdapter = GoodsInfoAdapter(goods)
        infoAdapter.clickAction = GoodsInfoClickAction(goods, this)
        adapter.addAdapter(infoAdapter)
        adapter.addAdapter(GoodsIntroAdapter(goods))
        val requirementAdapter = GoodsDetailReceiveRequirementAdapter(goods)
        lifecycle.addObserver(requirementAdapter)
        requirementAdapter.onCalculateClick = RequirementClickAction(goods, this)
        requirementAdapter.onThumbnailClick = RequirementHelpAction(this)
        adapter.addAdapter(requirementAdapter)
        adapter.addAdapter(LibraryAddressAdapter(goods.libraryAddress))
    }

    /**
     * Only three bottom states offer menu entries; any other state returns before the dialog is
     * shown.
     */
    fun showMoreMenu(state: BottomState) {
        MobclickAgent.onEvent(applicationContext, "goods_detail_more")
        val list = when (state) {
            BottomState.OrderPending -> arrayListOf(
                getString(R.string.goods_detail_share), getString(R.string.goods_detail_suspected_violation)
            )

            BottomState.OrderClosing -> arrayListOf(getString(R.string.goods_detail_share))
            BottomState.CouponPending -> arrayListOf(getString(R.string.goods_detail_suspected_violation))
            else -> ArrayList()
        }
        if (list.isEmpty()) return
        val args = Bundle().apply {
            putStringArrayList("list", list)
        }
        ChooseMenuDialogFragment().apply {
            arguments = args
        }.show(childFragmentManager, "CommonMenuFragment")
        // Registering again under the same key replaces the earlier listener, so opening the menu
        // several times leaves one handler.
        childFragmentManager.setFragmentResultListener("chooseMenu", viewLifecycleOwner, FragmentResultHandler(2, this))
    }

    // 只处理第一个用户信息列表的关注按钮
    fun bindFollowActions() {
        // A null or blank owner id leaves the follow button untouched.
        val userId = goodsDetail?.user?.userId.takeUnless { it.isNullOrBlank() } ?: return
        for (a in adapter.adapters) {
            if (a !is GoodsUserAdapter) continue
            when {
                // A logged-out viewer gets the stored focus state, and a click opens login instead
                // of following.
                mRequestUtils.accountEntity?.userId == null -> {
                    a.focusState = focusStatus
                    a.action = { navigateToLogin() }
                    a.notifyDataSetChanged()
                }

                // Viewing one's own goods sets focusStatus to 2 and leaves the adapter's action
                // and state unset.
                userId == mRequestUtils.accountEntity?.userId -> {
                    focusStatus = 2
                }

                else -> {
                    a.focusState = focusStatus
                    // The lambda reads focusStatus when clicked, not when bound, so a later change
                    // to the field alters what the click does; only a value of 0 sends a follow
                    // request.
                    a.action = {
                        if (focusStatus == 0) {
                            MobclickAgent.onEvent(applicationContext, "goods_detail_click_follow")
                            friendViewModel.changeFocus(userId = userId, focusType = 1, focusState = focusStatus)
                        }
                    }
                    a.notifyDataSetChanged()
                }
            }
            // Returning after the first user adapter keeps any later user adapters untouched.
            return
        }
    }

    /**
     * An empty list is ignored. A logged-out viewer always sees barrages, a logged-in one only
     * when goodsBarrage is 1; any other value shows nothing.
     */
    override fun bindBarrage(barrage: GoodsBarrageData) {
        if (barrage.list.isEmpty()) return
        val accountEntity = mRequestUtils.accountEntity
        if (accountEntity == null) {
            barragePanel.enqueueBarrages(barrage.key, barrage.list)
        } else if (accountEntity.goodsBarrage == 1) {
            barragePanel.enqueueBarrages(barrage.key, barrage.list)
            // The stored flag defaults to true and is written false before the listener is set, so
            // the tip listener is attached only once for as long as that stored value lasts.
            if (mFlagUtils.mmkv.decodeBool("show_goods_barrage_tip", true)) {
                mFlagUtils.mmkv.encode("show_goods_barrage_tip", false)
                with(binding!!) {
                    barrageView.setListener(BarrageTipListener(this@GoodsDetailFragment))
                }
            }
        }
    }

    /**
     * Opens the web route with the help URL as the url2 extra; ActivityResultHandler receives the
     * result.
     */
    fun openHelpWeb() {
        Request.build("norritix://app/app/web")
            .putExtra("url2", AppConstants.HELP_URL).start(requireActivity(), ActivityResultHandler(this))
    }

    /**
     * Reloads through the host only when login returns RESULT_OK, so a cancelled login leaves the
     * screen as it was.
     */
    fun navigateToLogin() {
        Request.build("norritix://app/app/login")
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) refreshHostActivity()
                }
            })
    }

    /** Opens the web page of the goods' links (the invite and report entries) and reloads after RESULT_OK. */
    fun openWebUrl() {
        Request.build("norritix://app/app/web")
            .putExtra("url2", AppConstants.url)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) refreshHostActivity()
                }
            })
    }

    /**
     * Does nothing when the fragment is detached or hosted by another activity type.
     */
    fun refreshHostActivity() {
        (activity as? GoodsDetailActivity)?.loadGoodsDetail()
    }

    /**
     * Runs the receive action only after checks in a fixed order: no data returns silently, then
     * login, then the owner's own goods, then the sale start time. donate_apply is tracked before
     * any check, so each failure is also recorded with its reason. Example: a saleStartTime one
     * hour ahead tracks goods_not_on_sale_yet, shows a toast and skips the action.
     */
    private fun executeIfGoodsAvailable(action: () -> Unit) {
        val detail = goodsDetail ?: run {
            return
        }
        Tracker.trackEvent("donate_apply")
        if (mRequestUtils.accountEntity?.userId == null) {
            Tracker.trackEventWithReason("donate_apply_fail", "not_login")
            navigateToLogin()
            return
        }

        // If goodsDetail.user is null, its null id cannot equal the logged-in id (already checked
        // non-null), so the check passes.
        if (detail.user?.userId == mRequestUtils.accountEntity?.userId) {
            Tracker.trackEventWithReason("donate_apply_fail", "self_donate")
            ToastUtils.showToastRes(R.string.goods_detail_self_donate)
            return
        }

        if (System.currentTimeMillis() < detail.saleStartTime) {
            Tracker.trackEventWithReason("donate_apply_fail", "goods_not_on_sale_yet")
            ToastUtils.showToastRes(R.string.goods_detail_not_on_sale_yet)
            return
        }

        action()
    }
}
