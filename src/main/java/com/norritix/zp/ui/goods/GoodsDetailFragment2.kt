/*
 * Shows one goods item: a RecyclerView fed by a ConcatAdapter that is rebuilt on every
 * bindGoodsDetail call, with the goods sections first, then a comment count row, the paged comment
 * list with a load footer, and a hint row. The hosting GoodsDetailActivity loads the data and
 * pushes it in through bindGoodsDetail and bindBarrage. resetAndRefresh asks the activity to load
 * again, and it runs after login, the web page or the goods state list return RESULT_OK. The
 * bottom bar's buttons are chosen from the login state, goods status, end time, coupon and order.
 * The like, favorite, follow and comment draft state is shared with extracted observers and
 * actions through public properties.
 */
package com.norritix.zp.ui.goods

import analytics.EventReporter
import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.viewModels
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import androidx.recyclerview.widget.ConcatAdapter
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.context.AppContextHolder
import app.comments.CommentListAdapter as BarrageController
import com.didi.drouter.router.Request
import com.didi.drouter.router.RouterCallback
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.data.model.Comment
import com.norritix.zp.data.model.GoodsBarrageData
import com.norritix.zp.data.model.GoodsDetailData
import com.norritix.zp.dialog.comment.CommentViewModel
import com.norritix.zp.ui.goods.adapter.GoodsDetailReceiveRequirementAdapter
import com.norritix.zp.ui.personal.FriendViewModel
import com.norritix.zp.view.ViewState
import com.norritix.zp.view.barrage.BarragePanel
import app.comment.CommentInputDialogFragment
import app.auth.task.AppConstants
import com.norritix.zp.databinding.BarrageLayoutBinding
import density.DensityUtils
import dialog.CannotOrderDialogSetup
import dialog.CommonDialog
import dialog.CommonMenuFragment
import dialog.NoWarnDialogSetup
import app.ext.showToast
import app.ui.adapter.CountAdapter as CommentTitleAdapter
import app.ui.adapter.CountAdapter
import app.ui.adapter.HintAdapter
import app.util2.PreviewHelper
import app.goods.ui.CancelExpireDialogAction
import app.goods.ui.CommentActionHandler
import app.goods.ui.ShowCalculatorAction2
import app.ui.adapter.GoodsDetailSectionAdapter as FollowAdapter
import app.ui.adapter.GoodsDetailAdapter2 as GoodsContentAdapter
import app.ui.adapter.GoodsStatusAdapter
import app.ui.adapter.GoodsDetailAdapter3 as ObjectAdapter
import app.ui.adapter.ResourceVideoAdapter as TextVideoAdapter
import app.ui.adapter.HeatTimeAdapter as TimeTipAdapter
import app.ui.adapter.VolunteerSayAdapter
import app.goods.ui.GoodsFragmentBase as GoodsFragmentBase2
import javax.inject.Inject
import kotlinx.coroutines.launch
import app.di.AppViewModel
import main.GlobalFlags
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.paging.LoadMoreAdapter
import app.dialog.MenuAction
import app.click2.ClickDispatcher2
import app.goods.ui.GoodsDetailResultListener
import app.paging.FooterLoadStateAdapter
import app.dialog.ShareDialog
import app.common.ShanYanContextHolder
import app.goods.ui.GoodsDetailStateObserver2
import app.goods.ui.CommentStateObserver
import app.goods.ui.CommentClickHandler
import androidx.lifecycle.Observer
import zp.network.RequestUtils
import mapping.toResourceBean
import app.ui.tabs.IntegerTabAdapter
import app.util2.DeviceInfo as DeviceInfoUtils
import app.util2.FlagUtils
import app.util2.ToastUtils
import com.shuyu.gsyvideoplayer.GSYVideoManager

class GoodsDetailFragment2 : GoodsFragmentBase2(), GoodsDetailActivity.DetailFragmentCallback {
    private var _binding: BarrageLayoutBinding? = null
    /**
     * Valid only between onCreateView and onDestroyView; outside that span the !! throws, so
     * posted or late callbacks must read _binding instead.
     */
    val binding get() = _binding!!

    @Inject
    lateinit var mAppViewModel: AppViewModel

    @Inject
    lateinit var mDeviceInfoUtils: DeviceInfoUtils

    @Inject
    lateinit var mRequestUtils: RequestUtils

    @Inject
    lateinit var mFlagUtils: FlagUtils

    /**
     * Local like, favorite and submit state. bindGoodsDetail fills the like and favorite values
     * from the goods data, and the next toggle call sends them to the view model.
     */
    private var _isLiked = false
    private var _isHeld = false
    private var _likeCount: Int = 0
    private var _isFavorited = false
    private var _isSubmitting = false
    private var _goodsDetail: GoodsDetailData? = null
    /**
     * The current order id from buyInfo. It is empty when the viewer has no order, and cancelOrder
     * in the more menu sends it as it stands.
     */
    private var _orderId = ""

    // The names the fragment's extracted helpers (observers, actions) read and write.
    var isLiked: Boolean get() = _isLiked; set(value) { _isLiked = value }
    var isHeld: Boolean get() = _isHeld; set(value) { _isHeld = value }
    var likeCount: Int get() = _likeCount; set(value) { _likeCount = value }
    var isFavorited: Boolean get() = _isFavorited; set(value) { _isFavorited = value }
    var isSubmitting: Boolean get() = _isSubmitting; set(value) { _isSubmitting = value }
    var goodsDetail: GoodsDetailData? get() = _goodsDetail; set(value) { _goodsDetail = value }
    var orderId: String get() = _orderId; set(value) { _orderId = value }
    val requestUtils: RequestUtils get() = mRequestUtils
    val appViewModel get() = mAppViewModel
    val flagUtils get() = mFlagUtils
    /**
     * Reading this property evaluates barragePanel at once, so the first read creates the panel
     * and registers it as a lifecycle observer. It then returns an already initialized Lazy, which
     * needs the view binding to exist.
     */
    val barragePanelLazy get() = lazyOf(barragePanel)
    var isShowingBarrage: Boolean get() = _isShowingBarrage; set(value) { _isShowingBarrage = value }
    /**
     * Same value as mGoodsId, so it is an empty string when the "goods_id" argument is missing.
     */
    val goodsId: String get() = mGoodsId
    /**
     * Follow state of the goods owner, taken from goods.focusStatus and from the followStatus
     * observer. refreshFollowButtons sets it to 2 when the viewer owns the goods, and the follow
     * action only sends a request while it is 0.
     */
    var focusStatus = 0
    // The names the comment observer and the extracted actions use.
    val commentAdapter get() = commentTitleAdapter
    fun restoreScroll() = scrollToComment()
    fun onRefresh() = resetAndRefresh()
    /** A retry of the hint row: the comments load again. */
    fun onRetry() = commentViewModel.loadMore()
    private var _isShowingBarrage = false
    /**
     * Built once, on first access. That access comes in bindGoodsDetail after _goodsDetail is set,
     * so the user id passed in is the owner id of the first goods bound.
     */
    val barrageController by lazy {
        BarrageController(lifecycleScope, true, true, _goodsDetail?.user?.userId)
    }

    /**
     * With isolated view types, each child adapter's view type numbers are mapped apart, so two
     * sections that use the same type number never share view holders.
     */
    val concatAdapter by lazy { ConcatAdapter(ConcatAdapter.Config.Builder().setIsolateViewTypes(true).build()) }
    private val commentTitleAdapter by lazy { CommentTitleAdapter() }
    /**
     * The hint row is given the screen height, read once when it is first created.
     */
    val moreAdapter by lazy { HintAdapter(mDeviceInfoUtils.screenHeight()) }
    /**
     * Read from the "goods_id" argument, with an empty string when it is absent. onViewCreated
     * stops early when this is blank, so no listener or adapter is set up for such a fragment.
     */
    val mGoodsId by lazy { arguments?.getString("goods_id") ?: "" }
    val goodsDetailViewModel by viewModels<GoodsDetailViewModel>()
    val commentViewModel: CommentViewModel by viewModels()
    private val friendViewModel by viewModels<FriendViewModel>()
    private val barrageViewModel by viewModels<GoodsBarrageViewModel>()
    /**
     * Index 0 is the goods part and index 1 is the comments. The order must match the values of
     * scrollState, because both feed onPageSelected.
     */
    private val tabTitleResIds = listOf(R.string.goods_detail, R.string.goods_comment)
    /**
     * Starts as the "is_comment" argument. The first comment count update then scrolls to the
     * comments, and scrollToComment clears the flag so later counts do not scroll again.
     */
    var pendingScrollRestore = false
    private val isComment by lazy {
        arguments?.getBoolean("is_comment", false) ?: false
    }
    /**
     * Pixel distance the list must travel past the comment row before the comment tab is selected.
     * For example, with a 1080 px screen and 92 dp equal to 276 px, the value is 1080 / 2 - 276 =
     * 264.
     */
    private val itemWidth: Int by lazy { mDeviceInfoUtils.screenWidth() / 2 - DensityUtils.dp2px(92) }

    // Index of the selected tab: 0 for the goods part, 1 for the comments
    var scrollState = 0
    /**
     * Pixels scrolled since the comment row first became visible. The scroll listener and
     * resetAndRefresh set it back to 0.
     */
    var scrollDistance = 0

    // Number of adapters placed above the comment list
    private var lastPosition = 0
    /**
     * Needs binding.barrageLayout, so it must not be touched before onCreateView. Creating it
     * registers it on the fragment lifecycle.
     */
    private val barragePanel by lazy {
        BarragePanel(
            requireActivity(),
            barrageViewModel,
            binding.barrageLayout,
            mDeviceInfoUtils.screenHeight()
        ).also { lifecycle.addObserver(it) }
    }

    /**
     * Picks the selected tab from the scroll position. Once the last visible position reaches
     * lastPosition, each dy is added up. For example, with itemWidth 264, scrolling 100 px gives
     * 100 and tab 0 while the list can still scroll, and 200 px more gives 300 and tab 1. When the
     * comment row leaves the screen, the distance and the tab both go back to 0.
     */
    private val scrollListener = object : RecyclerView.OnScrollListener() {
        override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
            val layoutManager = recyclerView.layoutManager ?: return
            val lastItemPosition =
                (layoutManager as LinearLayoutManager).findLastVisibleItemPosition()
            if (lastItemPosition >= lastPosition) {
                scrollDistance += dy
                scrollState = if (scrollDistance < itemWidth) {
                    // canScrollVertically(1) is false at the bottom of the list, so a short
                    // comment list that cannot travel itemWidth still selects the comment tab once
                    // it reaches the end.
                    if (binding.recyclerView.canScrollVertically(1)) 0 else 1
                } else {
                    1
                }
            } else {
                scrollDistance = 0
                scrollState = 0
            }
            binding.indicator.navigator?.onPageSelected(scrollState)
        }
    }

    /**
     * Opens the login route through DRouter. Only RESULT_OK reloads the goods, which rebuilds the
     * login-dependent bottom bar and follow state; a cancelled login changes nothing.
     */
    fun navigateToLogin() {
        Request.build("norritix://app/app/login")
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        resetAndRefresh()
                    }
                }
            })
    }

    /**
     * Does nothing before the goods are bound. With toComment null the input posts a comment on
     * the goods; otherwise it is a reply to that comment.
     */
    fun openCommentInput(toComment: Comment? = null) {
        val goods = _goodsDetail ?: return
        // Only statuses 0 to 40 accept comments. For example, status 45, 50 or any negative value
        // shows the disabled toast instead.
        if (goods.status < 0 || goods.status > 40) {
            showToast(R.string.tip_goods_disabled)
            return
        }

        // The stored draft is kept only when the input reopens for the same target. Both ids are
        // null for a goods comment, so that draft survives reopening. Switching to a different
        // comment clears the text, the target and the image together.
        if (commentViewModel.replyTarget?.commentId != toComment?.commentId) {
            commentViewModel.draftContent = null
            commentViewModel.replyTarget = null
            commentViewModel.resource = null
        }
        val content = commentViewModel.draftContent
        val image = commentViewModel.resource

        // These keys are read by CommentInputDialogFragment. Its answer comes back through the
        // "comment_input_request_key" listener that bindGoodsDetail registers.
        val bundle = Bundle()
        bundle.putParcelable("to_comment", toComment)
        bundle.putString("content", content)
        bundle.putBoolean("comment_dialog", false)
        bundle.putParcelable("image", image)
        val fragment = CommentInputDialogFragment()
        fragment.arguments = bundle
        fragment.show(childFragmentManager, "CommentInputDialogFragment")
    }

    /** Sends the draft: a reply to its comment, or a comment on the goods with its image. */
    private fun sendComment() {
        // Nothing is sent without draft text. A reply goes to doComment without an image, and a
        // goods comment goes to publishComment with the stored image.
        val content = commentViewModel.draftContent ?: return
        val to = commentViewModel.replyTarget
        if (to != null) {
            commentViewModel.doComment(to, content)
        } else {
            val image = commentViewModel.resource
            // The picked resource is turned into an Image from its path, orientation, width and
            // height. With no image, listOfNotNull gives an empty list.
            commentViewModel.publishComment(content, listOfNotNull(image?.let { com.norritix.zp.data.model.Image(it.imagePath, it.orientation, it.width, it.height) }))
        }
    }

    /**
     * Called from the commentCount observer. The count row is redrawn in full on each call.
     */
    fun updateCommentCount(count: Int) {
        commentTitleAdapter.count = count
        commentTitleAdapter.notifyDataSetChanged()
    }

    /**
     * Sets up the follow button on the first ObjectAdapter in the list and stops there. A guest
     * gets a login action, and the owner gets focusStatus 2 with the adapter left as it is. Anyone
     * else gets a toggle that only fires while focusStatus is 0; its result comes back through
     * followStatus, which calls this method again.
     */
    fun refreshFollowButtons() {
        val goodsUserId = _goodsDetail?.user?.userId
        // With no goods owner id there is nothing to follow, so the method returns before touching
        // any adapter.
        if (goodsUserId == null || goodsUserId.isBlank()) {
            return
        }
        val adapters = concatAdapter.adapters
        for (adapter in adapters) {
            if (adapter !is ObjectAdapter) continue
            if (mRequestUtils.accountEntity?.userId == null) {
                adapter.focusState = focusStatus
                adapter.action = { navigateToLogin() }
                adapter.notifyDataSetChanged()
                return
            }

            if (goodsUserId == mRequestUtils.accountEntity?.userId) {
                focusStatus = 2
                return
            }

            adapter.focusState = focusStatus
            adapter.action = {
                if (focusStatus == 0) {
                    MobclickAgent.onEvent(
                        AppContextHolder.applicationContext,
                        "goods_detail_click_follow"
                    )
                    // Logs the follow tap, then sends the owner id with 1 and the current
                    // focusStatus to the view model.
                    friendViewModel.toggleFollow(goodsUserId, 1, focusStatus)
                }
            }
            adapter.notifyDataSetChanged()
            return
        }
    }

    /**
     * Called by the host activity after each load. It stores the goods, sets the balance and
     * bottom bar, rebuilds every section, registers the comment result listeners, starts the first
     * comment page and finally refreshes the follow button.
     */
    override fun bindGoodsDetail(goods: GoodsDetailData) {
        _goodsDetail = goods
        this._orderId = goods.buyInfo.orderId
        focusStatus = goods.focusStatus
        val love = goods.loveAmount
        val coupon = goods.couponAmount
        goodsDetailViewModel.updateBalance(love, coupon)
        // The share icon is hidden only for status 10.
        binding.shareIcon.visibility = if (goods.status != 10) View.VISIBLE else View.GONE
        _goodsDetail?.let {
            // A null like count becomes 0. The like and favorite flags are 1-valued fields in the
            // data and become booleans here.
            _likeCount = it.heat.likeNum ?: 0
            _isLiked = it.likeStatus == 1
            binding.bottomView.setLikeState(_likeCount, _isLiked)
            _isFavorited = it.isFavorites == 1
            binding.bottomView.setFavoriteState(_isFavorited)
            // A guest sees a single login button whatever the goods status is.
            if (mRequestUtils.accountEntity?.userId == null) {
                binding.bottomView.setStatusButtons(
                    status = ViewState.NotLogin,
                    listener = { navigateToLogin() },
                )
            } else {
                // Status 10 offers donating, 20 depends on the end time, 30 and 40 show the
                // outcome, and 45, 50 and 60 show finished. Every other value, including 0 and
                // negatives, shows unavailable.
                when (it.status) {
                    10 -> {
                        binding.bottomView.setStatusButtons(
                            status = ViewState.Donate,
                            heart = it.price,
                            listener = { onDonateClick() },
                        )
                    }

                    20 -> {
                        val endTime = it.lotteryRule.endTime
                        // The cancel window in milliseconds. For example, cancelExpireMinutes 30
                        // gives 30 * 60 * 1000 = 1,800,000 ms.
                        val cancelWindow = it.cancelExpireMinutes * 60 * 1000
                        // With a 30 minute window, an end time 20 minutes ahead falls inside the
                        // window and is still open, so the near-end buttons are used. An end time
                        // already past shows only the outcome. An end time of 0 is treated as
                        // outside the window, so the cancelable buttons apply.
                        if (endTime != 0L && endTime <= System.currentTimeMillis() + cancelWindow) {
                            if (endTime > System.currentTimeMillis()) {
                                // Coupon info is checked before the order id, so a viewer who
                                // holds a coupon is shown as a winner even when an order id is
                                // also set.
                                if (it.buyInfo.couponInfo.isNotEmpty()) {
                                    binding.bottomView.setStatusButtons(
                                        status = ViewState.WonNearEnd,
                                        listener = { openGoodsStateList() },
                                    )
                                } else if (it.buyInfo.orderId.isNotEmpty()) {
                                    binding.bottomView.setStatusButtons(
                                        status = ViewState.OrderedNearEnd,
                                        leftListener = { showMoreMenu(ViewState.OrderedNearEnd) },
                                        rightListener = { openGoodsStateList() },
                                    )
                                } else {
                                    binding.bottomView.setStatusButtons(
                                        status = ViewState.Donate,
                                        heart = it.price,
                                        listener = { onDonateClick() },
                                    )
                                }
                            } else if (it.buyInfo.couponInfo.isNotEmpty()) {
                                binding.bottomView.setStatusButtons(status = ViewState.Won)
                            } else if (it.buyInfo.orderId.isNotEmpty()) {
                                binding.bottomView.setStatusButtons(status = ViewState.Ordered)
                            } else {
                                binding.bottomView.setStatusButtons(status = ViewState.NotOrdered)
                            }
                        } else if (it.buyInfo.couponInfo.isNotEmpty()) {
                            // Outside the window, the left button opens the more menu (not
                            // interested) and the right one opens the goods state list.
                            binding.bottomView.setStatusButtons(
                                status = ViewState.WonCancelable,
                                leftListener = { showMoreMenu(ViewState.WonCancelable) },
                                rightListener = { openGoodsStateList() },
                            )
                        } else if (it.buyInfo.orderId.isNotEmpty()) {
                            binding.bottomView.setStatusButtons(
                                status = ViewState.OrderedCancelable,
                                leftListener = { showMoreMenu(ViewState.OrderedCancelable) },
                                rightListener = { openGoodsStateList() },
                            )
                        } else {
                            binding.bottomView.setStatusButtons(
                                status = ViewState.Donate,
                                heart = it.price,
                                listener = { onDonateClick() },
                            )
                        }
                    }

                    // Shows only the outcome, with no listener: won with a coupon, ordered with an
                    // order id, otherwise not ordered.
                    30, 40 -> {
                        if (it.buyInfo.couponInfo.isNotEmpty()) {
                            binding.bottomView.setStatusButtons(status = ViewState.Won)
                        } else if (it.buyInfo.orderId.isNotEmpty()) {
                            binding.bottomView.setStatusButtons(status = ViewState.Ordered)
                        } else {
                            binding.bottomView.setStatusButtons(status = ViewState.NotOrdered)
                        }
                    }

                    // These statuses have ended, so no action is offered.
                    45, 50, 60 -> {
                        binding.bottomView.setStatusButtons(status = ViewState.Finished)
                    }

                    else -> {
                        binding.bottomView.setStatusButtons(status = ViewState.Unavailable)
                    }
                }
            }
        }
        _goodsDetail?.let { data ->
            // Rebuild the adapter list from scratch
            concatAdapter.adapters.toList().forEach { adapter ->
                concatAdapter.removeAdapter(adapter)
                // Removed receive requirement adapters also stop observing the lifecycle, so a
                // replaced section gets no more lifecycle events.
                if (adapter is GoodsDetailReceiveRequirementAdapter) {
                    lifecycle.removeObserver(adapter)
                }
            }
            // The video section is added only when the video converts to a resource bean.
            data.video?.let { video ->
                video.toResourceBean()?.let { bean ->
                    concatAdapter.addAdapter(TextVideoAdapter(mDeviceInfoUtils.screenWidth(), bean))
                    lastPosition++
                }
            }
            // Each section added before the comment row increments lastPosition, which the scroll
            // listener and scrollToComment use.
            concatAdapter.addAdapter(ObjectAdapter(data, false))
            lastPosition++

            if (data.status > 0) {
                // The status section appears only for positive status values.
                concatAdapter.addAdapter(GoodsStatusAdapter(data, mDeviceInfoUtils.screenHeight()))
                lastPosition++
            }
            val contentAdapter = GoodsContentAdapter(data)
            // Opens the preview on all image URLs, starting at the tapped position. A null image
            // list gives an empty list.
            contentAdapter.onImageClick = { position ->
                PreviewHelper.openPreview2(requireActivity(), data.imageList.orEmpty().map { it.fileUrl }, position)
            }
            concatAdapter.addAdapter(contentAdapter)
            lastPosition++
            concatAdapter.addAdapter(TimeTipAdapter(data))
            lastPosition++
            val rec = GoodsDetailReceiveRequirementAdapter(data)
            // Observes the fragment lifecycle until the next rebuild removes it.
            lifecycle.addObserver(rec)
            // The thumbnail explains the cancel window; the calculate area opens the express fee
            // calculator.
            rec.onThumbnailClick = CancelExpireDialogAction(data, this)
            rec.onCalculateClick = ShowCalculatorAction2(this)
            concatAdapter.addAdapter(rec)
            lastPosition++
            if (data.user != null && !data.senderGoods.isNullOrEmpty()) {
                // Shown only when there is an owner and a non-empty list of other goods from the
                // sender.
                concatAdapter.addAdapter(FollowAdapter(data))
                lastPosition++
            }
            if (data.volunteerSay.user != null) {
                concatAdapter.addAdapter(VolunteerSayAdapter(data))
                lastPosition++
            }
            concatAdapter.addAdapter(commentTitleAdapter)
            // FragmentManager keeps one listener per key, so registering again on each bind
            // replaces the previous listener. The dialog result is stored so the draft survives
            // closing the input, and sent when the input's send was tapped.
            childFragmentManager.setFragmentResultListener(
                "comment_input_request_key",
                viewLifecycleOwner,
            ) { _, result ->
                commentViewModel.draftContent = result.getString("comment_content")
                commentViewModel.replyTarget = result.getParcelable("to_comment")
                commentViewModel.resource = result.getParcelable("comment_image")
                if (result.getBoolean("is_send")) sendComment()
            }
            // Reply taps open the input with that comment as the reply target.
            barrageController.onReplyClick = { comment, _ ->
                openCommentInput(comment)
            }
            // A tap on a comment's text or its replies opens them (CommentDialogFragment).
            barrageController.onExpandClick = { comment ->
                CommentClickHandler(data, this@GoodsDetailFragment2)(comment, true)
            }
            barrageController.onLikeClick = { comment ->
                commentViewModel.like(comment)
            }
            // Image taps inside comments do nothing here.
            barrageController.onImageClick = null
            barrageController.onContentClick = { comment ->
                CommentActionHandler(data, this@GoodsDetailFragment2)(comment)
            }
            // The comment list carries a load-state footer, whose retry loads the next page.
            concatAdapter.addAdapter(
                barrageController.withLoadState(FooterLoadStateAdapter { commentViewModel.loadMore() })
            )
            // Any result under "comment_request_key" reloads the comments from the first page.
            childFragmentManager.setFragmentResultListener(
                "comment_request_key", viewLifecycleOwner
            ) { _, _ ->
                commentViewModel.loadComments()
            }
            // The hint row closes the list. Its retry also loads more comments.
            concatAdapter.addAdapter(moreAdapter)
            moreAdapter.onRetry = {
                commentViewModel.loadMore()
            }
            // The hint is reset to state 0 on each bind before the first comment page loads.
            moreAdapter.state = 0
            moreAdapter.notifyDataSetChanged()
            val model = commentViewModel
            // Runs in the view model scope, so the load is tied to the view model's life rather
            // than the view's.
            model.viewModelScope.launch {
                model.loadComments()
            }
        }
        // Must run after the rebuild, because the follow state is written into the ObjectAdapter
        // that was just added.
        refreshFollowButtons()
    }

    /**
     * An empty list is ignored. Guests always get the barrages, while signed-in users get them
     * only when their goodsBarrage setting is 1.
     */
    override fun bindBarrage(barrage: GoodsBarrageData) {
        if (barrage.list.isNotEmpty()) {
            val user = mRequestUtils.accountEntity
            if (user == null) {
                barragePanel.enqueueBarrages(barrage.key, barrage.list)
            } else if (user.goodsBarrage == 1) {
                barragePanel.enqueueBarrages(barrage.key, barrage.list)
                // The flag defaults to true and is written false at once, so the tip's close
                // listener is attached only the first time the flag is read as true.
                if (mFlagUtils.kv().getBoolean("show_goods_barrage_tip", true)) {
                    mFlagUtils.kv().putBoolean("show_goods_barrage_tip", false)
                    binding.barrageTip.setListener {
                        binding.barrageTip.visibility = View.GONE
                    }
                }
            }
        }
    }

    /**
     * Inflates barrage_layout with the fragment's own layoutInflater and keeps the binding until
     * onDestroyView.
     */
    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        // The container is used only for layout parameters; attachToRoot is false because the
        // fragment manager adds the view.
        val root = layoutInflater.inflate(R.layout.barrage_layout, container, false)
        _binding = BarrageLayoutBinding.bind(root)
        return binding.root
    }

    /**
     * Stops all GSY videos and detaches the scroll listener before the binding is cleared. After
     * this, binding throws.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        // Releases every GSY player.
        GSYVideoManager.releaseAllVideos()
        binding.recyclerView.removeOnScrollListener(scrollListener)
        _binding = null
    }

    /**
     * Pauses the current GSY player, if one has a listener.
     */
    override fun onPause() {
        super.onPause()
        GSYVideoManager.instance().listener()?.onVideoPause()
    }

    /**
     * Resumes the current GSY player, if one has a listener.
     */
    override fun onResume() {
        super.onResume()
        GSYVideoManager.instance().listener()?.onVideoResume()
    }

    /**
     * Sets up listeners, the adapter and the observers once per view. The goods data itself
     * arrives later through bindGoodsDetail.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // A blank goods id leaves the screen without listeners, adapter or observers.
        if (mGoodsId.isBlank()) {
            return
        }
        pendingScrollRestore = isComment
        GlobalFlags.inGoodsDetail = true
        // The comment view model must know the resource type and the goods id before
        // bindGoodsDetail starts its first load.
        commentViewModel.resourceType = 2
        commentViewModel.cursor = mGoodsId
        binding.run {
            back.setOnClickListener {
                requireActivity().finish()
            }
            shareIcon.setOnClickListener {
                _goodsDetail?.let { ShareDialog.newInstance(ShanYanContextHolder.toShareWebsite(it)).show(childFragmentManager, "ShareDialogFragment") }
            }
            help.setOnClickListener {
                openWebUrl()
            }
            // The goods menu: edit, close, help and cancel anonymity for the owner, report for
            // others; picks reach GoodsDetailResultListener.
            more.setOnClickListener(ClickDispatcher2(22, this@GoodsDetailFragment2))
            // Tab taps scroll the list: tab 1 goes to the comments through scrollToComment, and
            // tab 0 goes to the top.
            val navigator = CommonNavigator(requireContext())
            navigator.isSkimOver = true
            navigator.adapter = IntegerTabAdapter(tabTitleResIds) { index ->
                if (index == 1) {
                    scrollToComment()
                } else {
                    recyclerView.scrollToPosition(0)
                }
            }
            indicator.navigator = navigator
            // Like and favorite need login. Each toggle sends the current local state, and
            // GoodsDetailStateObserver2 updates that state when the result arrives.
            bottomView.setLikeOnClickListener {
                if (mRequestUtils.accountEntity?.userId == null) {
                    navigateToLogin()
                } else {
                    goodsDetailViewModel.toggleLike(mGoodsId, _isLiked, _likeCount)
                }
            }
            bottomView.setFavoriteOnClickListener {
                if (mRequestUtils.accountEntity?.userId == null) {
                    navigateToLogin()
                } else {
                    goodsDetailViewModel.toggleFavorite(mGoodsId, _isFavorited)
                }
            }
            // The comment button opens the input for a goods comment, which keeps any draft stored
            // for it.
            bottomView.setCommentOnClickListener {
                openCommentInput()
            }
            // The adapter is set once; bindGoodsDetail fills concatAdapter later.
            recyclerView.adapter = concatAdapter
            recyclerView.addOnScrollListener(scrollListener)
            // The like and favorite results, the application and coupon outcomes from the view
            // model; the like and favorite ones flip the local state used by the next toggle.
            goodsDetailViewModel.detailState.observe(viewLifecycleOwner, Observer(GoodsDetailStateObserver2(this@GoodsDetailFragment2)))
            commentViewModel.uiState.observe(viewLifecycleOwner, Observer(CommentStateObserver(this@GoodsDetailFragment2)))
            // Every count change redraws the count row. When the screen was opened with
            // is_comment, the first change also scrolls to the comments.
            commentViewModel.commentCount.observe(viewLifecycleOwner) { count ->
                updateCommentCount(count)
                if (pendingScrollRestore) {
                    scrollToComment()
                }
            }
            // A new follow status from the view model redraws the follow button.
            friendViewModel.followStatus.observe(viewLifecycleOwner) { status ->
                focusStatus = status
                refreshFollowButtons()
            }
        }
        // Picks of the comment menus: reply, delete, report and the goods entries.
        childFragmentManager.setFragmentResultListener(
            "click_menu_item", viewLifecycleOwner, GoodsDetailResultListener(this, 1)
        )
    }

    /**
     * Does nothing once the fragment is detached. It resets scroll tracking and lastPosition so
     * the next bind counts its sections from 0, selects tab 0, and reloads only when the host is
     * GoodsDetailActivity.
     */
    fun resetAndRefresh() {
        if (isAdded) {
            scrollState = 0
            scrollDistance = 0
            lastPosition = 0
            binding.indicator.navigator?.onPageSelected(scrollState)
            val activity = activity
            if (activity is GoodsDetailActivity) {
                activity.loadGoodsDetail()
            }
        }
    }

    /**
     * Jumps to the comment row unless the comment tab is already selected. The tab is set inside
     * post so that it runs after the jump.
     */
    private fun scrollToComment() {
        if (scrollState != 1) {
            binding.recyclerView.scrollToPosition(lastPosition)
        }
        // The posted block may run after onDestroyView, so it reads _binding with safe calls
        // instead of binding.
        binding.recyclerView.post {
            scrollState = 1
            _binding?.indicator?.navigator?.onPageSelected(1)
        }
        pendingScrollRestore = false
    }

    /**
     * Builds the menu for the given state. OrderedCancelable gets report and not interested,
     * OrderedNearEnd gets report, and WonCancelable gets not interested. Any other state shows
     * nothing.
     */
    fun showMoreMenu(state: ViewState) {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "goods_detail_more")
        val items = when (state) {
            ViewState.OrderedCancelable -> arrayListOf(
                getString(R.string.report),
                getString(R.string.not_interested),
            )
            ViewState.OrderedNearEnd -> arrayListOf(getString(R.string.report))
            ViewState.WonCancelable -> arrayListOf(getString(R.string.not_interested))
            else -> ArrayList<String>()
        }
        if (items.isNotEmpty()) {
            val bundle = Bundle()
            bundle.putStringArrayList("list", items)
            val menu = CommonMenuFragment()
            menu.arguments = bundle
            menu.show(childFragmentManager, "CommonMenuFragment")
            // Registered each time the menu opens; the fragment manager keeps one listener per
            // key. Choosing not interested cancels the order with _orderId, and any other entry
            // opens the web page.
            childFragmentManager.setFragmentResultListener(
                "chooseMenu",
                viewLifecycleOwner,
            ) { _, result ->
                if (result.getString("text") == getString(R.string.not_interested)) {
                    goodsDetailViewModel.cancelOrder(_orderId)
                } else {
                    openWebUrl()
                }
            }
        }
    }

    /**
     * Checks run in order: login, not the viewer's own goods, sale has started, account loaded,
     * then enough balance. Each failure reports its reason. With enough balance,
     * showReminderStatus decides the next step, and any value other than the three handled ones
     * does nothing.
     */
    fun onDonateClick() {
        val goods = _goodsDetail ?: return
        EventReporter.onEvent("donate_apply")
        if (mRequestUtils.accountEntity?.userId == null) {
            EventReporter.onEvent("donate_apply_fail", "not_login")
            navigateToLogin()
        } else if (goods.user?.userId == mRequestUtils.accountEntity?.userId) {
            EventReporter.onEvent("donate_apply_fail", "self_donate")
            ToastUtils.show(R.string.tip_donate_to_yourself)
        } else if (System.currentTimeMillis() < goods.saleStartTime) {
            EventReporter.onEvent("donate_apply_fail", "goods_not_on_sale_yet")
            ToastUtils.show(R.string.tip_goods_not_on_sale)
        } else {
            // The account comes from the shared app view model. If it has not been loaded, the
            // user is sent to login.
            val account = mAppViewModel.accountLiveData.value
            if (account == null) {
                EventReporter.onEvent("donate_apply_fail", "not_login")
                navigateToLogin()
            } else if (account.lovingHeart.balance >= goods.price) {
                // A balance equal to the price is enough. For example, balance 10 and price 10 go
                // on, while balance 5 and price 10 show the not-enough dialog.
                when (goods.showReminderStatus) {
                    "cannotOrder" -> {
                        val activity = requireActivity()
                        val dialog = CommonDialog(activity)
                        CannotOrderDialogSetup { openGoodsStateList() }.invoke(dialog)
                        dialog.show()
                    }

                    "canOrder" -> {
                        // applyGoods runs only while the lifecycle is at least CREATED.
                        lifecycleScope.launchWhenCreated {
                            goodsDetailViewModel.applyGoods(goods)
                        }
                    }

                    "noWarn" -> {
                        val activity = requireActivity()
                        val dialog = CommonDialog(activity)
                        // The no-warn dialog is given the price, and its confirm action applies
                        // for the goods.
                        NoWarnDialogSetup(activity, goods.price) {
                            lifecycleScope.launchWhenCreated {
                                goodsDetailViewModel.applyGoods(goods)
                            }
                        }.invoke(dialog)
                        dialog.show()
                    }
                }
            } else {
                // The not-enough dialog's action opens the web page.
                EventReporter.onEvent("donate_apply_fail", "love_not_enough")
                CommonDialog.showLoveNotEnough(requireActivity()) { openWebUrl() }
            }
        }
    }

    /**
     * Opens AppConstants.url through the web route under the "url2" extra. RESULT_OK reloads the
     * goods.
     */
    fun openWebUrl() {
        Request.build("norritix://app/app/web")
            .putExtra("url2", AppConstants.url)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        resetAndRefresh()
                    }
                }
            })
    }

    /**
     * Logs the event, then opens the goods state list with type 3 and default_index 2. RESULT_OK
     * reloads the goods.
     */
    fun openGoodsStateList() {
        MobclickAgent.onEvent(AppContextHolder.applicationContext, "to_publish_post", "goods_detail")
        Request.build("norritix://app/app/goods_state_list")
            .putExtra("type", 3)
            .putExtra("default_index", 2)
            .start(requireActivity(), object : RouterCallback.ActivityCallback() {
                override fun onActivityResult(resultCode: Int, data: Intent?) {
                    if (resultCode == Activity.RESULT_OK) {
                        resetAndRefresh()
                    }
                }
            })
    }

    // The names the Java result listeners use.
    @JvmField
    val commentAdapterLazy: Lazy<CountAdapter> = lazy { commentTitleAdapter }

    /**
     * Static wrappers and the menu mapping used from Java callers.
     */
    companion object {
        const val DEFAULT_FLAG = 0

        @JvmStatic
        fun resetAndRefresh(fragment: GoodsDetailFragment2) = fragment.resetAndRefresh()

        @JvmStatic
        fun openWebUrl(fragment: GoodsDetailFragment2) = fragment.openWebUrl()

        /** The case a comment or goods menu pick takes in GoodsDetailResultListener; -1 for none. */
        @JvmStatic
        fun menuCase(type: MenuAction): Int = when (type) {
            // For example, MenuAction.REPORT maps to 3, and any action not listed maps to -1.
            MenuAction.REPLY -> 1
            MenuAction.REMOVE -> 2
            MenuAction.REPORT -> 3
            MenuAction.EDIT -> 4
            MenuAction.CLOSE -> 5
            MenuAction.HELP -> 6
            MenuAction.CANCEL_ANONYMITY -> 7
            else -> -1
        }
    }
}
