/*
 * Builds the home screen: a status-bar spacer, pull-to-refresh, a banner, a horizontal hot-goods
 * row, a sort bar, a tab strip and a pager of goods pages, all filled from
 * `AppViewModel.homeData`. The first non-null emission builds the banner, hot goods, tabs and
 * pager once, guarded by `hasInitialized`. Every emission refreshes the hot search words, the
 * broadcast queue and the express reminder. `requestData` triggers a new fetch whose result comes
 * back through that same observer, then resets the current page's sort. `handleBroadcast` plays
 * the queued broadcast messages one after another as slide animations, suspending on each
 * animator, and shares `broadcastList`, `animator` and the view binding with the rest of the
 * fragment.
 */
package app.goods.ui

import app.ui.adapter.BannerImageAdapter
import app.ui.adapter.GoodsCardAdapter2
import app.ui.adapter.GoodsTypePagerAdapter
import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.animation.ObjectAnimator
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.view.ViewGroup
import androidx.fragment.app.activityViewModels
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import app.di.AppViewModel
import app.context.AppContextHolder as GlobalData
import com.didi.drouter.router.Request
import com.google.android.material.appbar.AppBarLayout
import com.umeng.analytics.MobclickAgent
import com.youth.banner.indicator.CircleIndicator
import com.norritix.zp.R
import com.norritix.zp.data.model.GoodsData
import com.norritix.zp.data.model.GoodsType
import com.norritix.zp.ui.goods.GoodsListViewModel
import com.norritix.zp.view.HomeBroadcastView
import common.applicationContext
import com.norritix.zp.databinding.SearchEntryBinding
import app.util2.DeviceInfo
import app.dialog.ReserveExpressRemindDialog
import app.ui.tabs.GoodsTypeTabAdapter
import app.ui.tabs.MagicIndicatorPageListener
import javax.inject.Inject
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.delay
import app.listener.Listener
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import zp.network.RequestUtils
import app.auth.task.AppConstants

class HomeFragment : GoodsListFragmentBase() {

    /**
     * Set in onCreateView and cleared in onDestroyView; `binding` throws if read outside that
     * window.
     */
    private var _binding: SearchEntryBinding? = null
    val binding get() = _binding!!

    @Inject
    lateinit var mDeviceInfoUtils: DeviceInfo

    @Inject
    lateinit var mAppViewModel: AppViewModel

    @Inject
    lateinit var requestUtils: RequestUtils

    val mGoodsListViewModel by activityViewModels<GoodsListViewModel>()

    /**
     * Queue consumed by handleBroadcast, which removes each item after showing it; it is refilled
     * only when empty, so a refresh during playback neither restarts nor duplicates the sequence.
     */
    private val broadcastList by lazy { ArrayList<GoodsData>() }

    /**
     * Holds the most recently started animator so onDestroyView can stop whichever animation is
     * running.
     */
    private var animator: ObjectAnimator? = null

    val bannerAdapter by lazy { BannerImageAdapter("zp_banner") }

    val hotGoodsAdapter by lazy { GoodsCardAdapter2() }

    val pagerAdapter by lazy { GoodsTypePagerAdapter(this) }

    /**
     * Once true, later homeData emissions no longer rebuild the banner, hot goods, tabs or pager.
     */
    private var hasInitialized = false

    var verticalOffset = 0 //AppBarLayout 的垂直偏移量

    var initialTabIndex = 1

    /**
     * Kept as a field so the same instance can be removed in onDestroyView. The offset is 0 when
     * the app bar is fully expanded and negative as it collapses; for example, at -120 during an
     * ongoing refresh the swipe stays enabled until the refresh ends.
     */
    private val scrollListener = AppBarLayout.OnOffsetChangedListener { _, offset ->
        verticalOffset = offset
        // Pull-to-refresh works at the top; below it, it is disabled only while not refreshing.
        _binding?.swRefresh?.let { if (offset >= 0) it.isEnabled = true else if (!it.isRefreshing) it.isEnabled = false }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val binding = SearchEntryBinding.inflate(layoutInflater, container, false)
        _binding = binding

        //状态栏占位高度
        binding.statusBar.apply {
            // Sizes the placeholder view to the platform's status bar height, looked up by
            // resource name, so the content starts below the status bar.
            val params = layoutParams
            val resources = context.resources
            val resId = resources.getIdentifier("status_bar_height", "dimen", "android")
            val statusBarHeight = resources.getDimensionPixelSize(resId)
            params.height = statusBarHeight
            layoutParams = params
        }

        // Applied here and again in onResume, so the style is restored whenever the fragment
        // returns to the foreground.
        AppConstants.setStatusBarStyle(this, true)

        return binding.root
    }

    /**
     * Stops the broadcast animation and detaches the app bar listener while the binding is still
     * valid; the binding is nulled last.
     */
    override fun onDestroyView() {
        super.onDestroyView()
        animator?.removeAllUpdateListeners()
        animator?.cancel()
        binding.appBar.removeOnOffsetChangedListener(scrollListener)
        _binding = null
    }

    override fun onResume() {
        super.onResume()
        AppConstants.setStatusBarStyle(this@HomeFragment, true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        // An empty listener makes this view clickable, so it consumes taps instead of passing them
        // on.
        binding.app.setOnClickListener { }

        binding.inviteButton.visibility = View.GONE
        binding.inviteButton.setOnClickListener {
            CommonUtil.jumpHelmet()
        }

        // Starts the flipping hint; its words are bound later, on each homeData emission.
        binding.notification.startFlipping()

        // Passes the word currently shown in the hint, which may be null, to search with the
        // source "home".
        binding.search.setOnClickListener { CommonUtil.jumpSearch("home", binding.notification.currentItem?.toString()) }

        binding.swRefresh.run {
            // Shows the spinner before the first data arrives; the homeData observer turns it off.
            isRefreshing = true
            setColorSchemeResources(R.color.refresh_background)
            setOnRefreshListener { requestData() }
        }

        binding.appBar.addOnOffsetChangedListener(scrollListener)

        binding.banner.run {
            addBannerLifecycleObserver(viewLifecycleOwner)
            setAdapter(bannerAdapter)
            setIndicator(CircleIndicator(requireContext()))
        }

        binding.rule.setOnClickListener { CommonUtil.jumpActivityOrInvite() }
        // the hot goods header opens the whole hot goods list
        binding.hotGoodsLayout.setOnClickListener(app.click2.ClickDispatcher(22, this))

        binding.hotGoodsRecyclerView.run {
            val layoutManager = LinearLayoutManager(requireContext(), LinearLayoutManager.HORIZONTAL, false)
            setLayoutManager(layoutManager)
            adapter = hotGoodsAdapter
        }

        // Logs an analytics event and opens the goods detail route with the tapped item's
        // goods_id.
        hotGoodsAdapter.onItemClickListener = { _, _, data ->
            val goodsId = data.goods.goodsId
            MobclickAgent.onEvent(applicationContext, "donate_love_goods_click", "donate")
            Request.build("norritix://app/app/goods_detail")
                .putExtra("goods_id", goodsId)
                .start(null, null)
        }

        // Resolves the goods type of the visible page and ignores the event if there is none. For
        // example, sortState 1 on type "x" reports sortType "deadline" with c_s "x_deadline".
        // Unknown states skip reporting but are still forwarded to the page.
        binding.sortView.setOnListener { sortState, isAsc ->

            val type = pagerAdapter.getGoodsType(binding.viewPager.currentItem) ?: return@setOnListener
            //友盟数据上报
            val sortString = when (sortState) {
                0 -> "default"
                1 -> "deadline"
                2 -> if (isAsc) "num_descending" else "num_ascending"
                else -> null
            }
            sortString?.let {
                val map = mapOf("category" to type.name, "sortType" to it, "c_s" to type.name + "_" + it)
                if (map.isEmpty()) {
                    MobclickAgent.onEvent(applicationContext, "donate_sort")
                } else {
                    MobclickAgent.onEventObject(applicationContext, "donate_sort", map)
                }
            }

            // Forwards the sort only to a page that is added, has a view and implements
            // GoodsSelectionCallback.
            if (pagerAdapter.itemCount > 0) {
                val currentFragment = pagerAdapter.getFragment(binding.viewPager.currentItem)
                if (currentFragment == null || !currentFragment.isAdded || currentFragment.view == null) return@setOnListener

                if (currentFragment is GoodsSelectionCallback) {
                    currentFragment.setSelection(sortState, isAsc)
                }
            }
        }

        // Every emission, success or null, stops the spinner and re-enables pull-to-refresh only
        // while the app bar is at the top (offset >= 0).
        mAppViewModel.homeData.observe(viewLifecycleOwner) { data ->
            binding.swRefresh.isRefreshing = false
            binding.swRefresh.isEnabled = verticalOffset >= 0
            if (data != null) {
                binding.hintView.visibility = View.GONE

                //首页热搜关键词
                data.hotSearchKeyInfo.let {
                    // An empty list keeps the previous hot search words instead of clearing them.
                    if (it.isNotEmpty()) {
                        GlobalData.hotSearchKeys.clear()
                        GlobalData.hotSearchKeys.addAll(it)
                    }
                }

                // the search bar's hint flips through the hot words
                binding.notification.bind(GlobalData.hotSearchKeys.toList()) { view, word -> (view as TextView).text = word?.toString() }

                //播报信息
                data.broadcastInfo.let {
                    // Playback starts only when the queue is empty. launchWhenStarted keeps the
                    // animations tied to the started view lifecycle.
                    if (broadcastList.isEmpty()) {
                        broadcastList.addAll(it)
                        viewLifecycleOwner.lifecycleScope.launchWhenStarted { handleBroadcast() }
                    }
                }

                //已登录时提醒预约快递
                if (requestUtils.account?.userId != null) {
                    // For a logged-in user the flag is cleared on the first emission even when num
                    // is 0, so the dialog can appear at most once while the flag stays false.
                    val number = data.tips.remindReservationExpress.num
                    if (GlobalData.shouldRemindReservationExpress && number > 0) {
                        val dialogFragment = ReserveExpressRemindDialog()
                        val bundle = Bundle()
                        bundle.putInt("number", number)
                        dialogFragment.arguments = bundle
                        dialogFragment.show(childFragmentManager, "RemindReservationExpressDialogFragment")
                    }
                    GlobalData.shouldRemindReservationExpress = false
                }

                if (!hasInitialized) {
                    hasInitialized = true
                    data.homeBanner.let {
                        //轮播图
                        if (it.isNotEmpty()) {
                            binding.topEmpty.visibility = View.VISIBLE
                            binding.banner.visibility = View.VISIBLE
                            bannerAdapter.setDatas(it)
                        }
                    }

                    //热门物品
                    data.hotGoodsInfo.let {
                        if (it.isNotEmpty()) {
                            binding.hotGoodsLayout.visibility = View.VISIBLE
                            binding.hotGoodsRecyclerView.visibility = View.VISIBLE
                            binding.hotGoodsLine.visibility = View.VISIBLE
                            hotGoodsAdapter.replaceItems(it)
                        }
                    }

                    // Only types with isShow == 1 are kept, then two fixed entries are put first.
                    // For example, 5 server types with 3 shown give 5 pages, and index 1 is the
                    // "home" entry.
                    val goodsTypes = data.goodsTypeInfo.filter { it.isShow == 1 }
                        .toMutableList()
                    goodsTypes.add(0, GoodsType("latest", requireContext().getString(R.string.message_center_activities), 1, emptyList()))
                    goodsTypes.add(1, GoodsType("home", requireContext().getString(R.string.home_page_screen), 1, emptyList()))

                    val commonNavigator = CommonNavigator(requireContext()).apply {
                        isSkimOver = true
                        // A tab tap jumps without smooth scrolling; tapping the current tab does
                        // nothing.
                        adapter = GoodsTypeTabAdapter(goodsTypes) {
                            if (binding.viewPager.currentItem == it) return@GoodsTypeTabAdapter
                            binding.viewPager.setCurrentItem(it, false)
                        }
                    }
                    binding.magicIndicator.navigator = commonNavigator

                    // goodsTypes and fragments are filled in the same order, so page i shows type
                    // i.
                    pagerAdapter.goodsTypes.run {
                        clear()
                        addAll(goodsTypes)
                    }

                    //有可显示的子类型时使用分类页，否则使用列表页
                    goodsTypes.forEach { goodsType ->
                        val shouldShowCategory = goodsType.subGoodsType.any { it.isShow == 1 }

                        pagerAdapter.fragments.run {
                            // A type gets a category page when any sub-type is shown, otherwise a
                            // list page; the two fixed entries have no sub-types and always get
                            // list pages.
                            if (shouldShowCategory) {
                                val fragment = GoodsCategoryFragment()
                                fragment.arguments = Bundle().apply {
                                    putParcelable("goods_type", goodsType)
                                }
                                add(fragment)
                            } else {
                                val fragment = GoodsListFragment()
                                fragment.arguments = Bundle().apply {
                                    putParcelable("goods_type", goodsType)
                                }
                                add(fragment)
                            }

                        }
                    }

                    binding.viewPager.adapter = pagerAdapter
                    // A limit equal to the page count keeps every page within the offscreen range,
                    // so pages are not torn down when the user swipes away.
                    binding.viewPager.offscreenPageLimit = goodsTypes.size

                    // Both page callbacks are registered only once, inside the first-load block.
                    binding.viewPager.registerOnPageChangeCallback(SortCategoryPageListener(this@HomeFragment))

                    //指示器与内容区域联动
                    binding.viewPager.registerOnPageChangeCallback(MagicIndicatorPageListener(binding.magicIndicator))

                    // Opens on index 1, the fixed "home" entry inserted above.
                    binding.viewPager.setCurrentItem(1, false)
                }
            } else {
                // Before the first successful load, a null result shows a hint whose retry calls
                // requestData; after that, a null result just hides the hint and keeps the current
                // content.
                if (!hasInitialized) {
                    binding.hintView.showDefaultHint {
                        requestData()
                    }
                } else {
                    binding.hintView.visibility = View.GONE
                }
            }
        }

        // Null login data or any feedbackStatus other than "yes" gives false; the value reaches
        // the host only if the activity implements Listener.
        mAppViewModel.loginData.observe(viewLifecycleOwner) { loginData ->
            val enabled = loginData?.feedbackStatus == "yes"
            (activity as? Listener)?.onToggle(enabled)
        }
    }

    /**
     * Starts a fetch whose result arrives through the homeData observer. It then clears the
     * current page's sort with nulls and logs a refresh event for pages 0 and 1 only.
     */
    fun requestData() {
        viewLifecycleOwner.lifecycleScope.launchWhenStarted {
            binding.hintView.visibility = View.GONE
            // The pull gesture may already have set the spinner, so it is only set when it is off.
            if (!binding.swRefresh.isRefreshing) {
                binding.swRefresh.isRefreshing = true
            }
            mAppViewModel.fetchHomeData()
            if (pagerAdapter.itemCount > 0) {
                val currentFragment = pagerAdapter.getFragment(binding.viewPager.currentItem)
                if (currentFragment == null || !currentFragment.isAdded || currentFragment.view == null) return@launchWhenStarted

                if (currentFragment is GoodsSelectionCallback) {
                    currentFragment.setSelection(null, null)
                    //友盟上报数据
                    when (binding.viewPager.currentItem) {
                        0 -> {
                            MobclickAgent.onEvent(applicationContext, "zp_refresh", "refresh")
                        }

                        1 -> {
                            MobclickAgent.onEvent(applicationContext, "zp_home_refresh", "refresh")
                        }
                    }
                }
            }
        }
    }

    //依次展示播报信息，全部展示完后收起播报栏
    internal suspend fun handleBroadcast() {
        // Each call shows the first queued item, removes it and calls itself again; once the queue
        // is empty it slides the whole layout off to the left and hides it. Two items lead to
        // three calls: two messages, then the hide.
        val goodsData: GoodsData? = broadcastList.firstOrNull()
        if (goodsData == null) {
            val broadcastLayout = binding.broadcastLayout
            // suspendCoroutine turns the animator's end callback into a suspension point, so the
            // next step waits for the animation to finish.
            suspendCoroutine<Unit> { continuation ->
                val objectAnimator = ObjectAnimator
                    .ofFloat(broadcastLayout, "translationX", 0f, -mDeviceInfoUtils.getScreenWidth().toFloat())
                animator = objectAnimator
                objectAnimator.duration = 600L
                objectAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        broadcastLayout.visibility = View.GONE
                        continuation.resume(Unit)
                    }
                })
                objectAnimator.start()
            }
            return
        }

        //播报栏未显示时先执行显示动画
        if (binding.broadcastLayout.visibility != View.VISIBLE) {
            val broadcastLayout = binding.broadcastLayout
            suspendCoroutine<Unit> { continuation ->
                val objectAnimator = ObjectAnimator
                    .ofFloat(broadcastLayout, "translationX", mDeviceInfoUtils.getScreenWidth().toFloat(), 0f)
                animator = objectAnimator
                objectAnimator.duration = 600L
                objectAnimator.addListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationStart(animation: Animator) {
                        // Made visible at start, so the layout appears while still entering from
                        // the right edge.
                        broadcastLayout.visibility = View.VISIBLE
                    }

                    override fun onAnimationEnd(animation: Animator) {
                        continuation.resume(Unit)
                    }
                })
                objectAnimator.start()
            }
        }

        val messageView = HomeBroadcastView(requireContext())
        messageView.setData(goodsData)

        // Each message slides in from the right over 1200 ms, stays for 3000 ms, then slides out
        // to the left over 1200 ms.
        binding.broadcastLayout.addView(messageView)

        suspendCoroutine<Unit> { continuation ->
            val objectAnimator = ObjectAnimator
                .ofFloat(messageView, "translationX", mDeviceInfoUtils.getScreenWidth().toFloat(), 0f)
            animator = objectAnimator
            objectAnimator.duration = 1200L
            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(Unit)
                }
            })
            objectAnimator.start()
        }

        delay(3000L)

        suspendCoroutine<Unit> { continuation ->
            val objectAnimator = ObjectAnimator
                .ofFloat(messageView, "translationX", 0f, -mDeviceInfoUtils.getScreenWidth().toFloat())
            animator = objectAnimator
            objectAnimator.duration = 1200L
            objectAnimator.addListener(object : AnimatorListenerAdapter() {
                override fun onAnimationEnd(animation: Animator) {
                    continuation.resume(Unit)
                }
            })
            objectAnimator.start()
        }

        (messageView.parent as? ViewGroup)?.removeView(messageView)
        // The item is removed only after its exit animation, and the recursive call then shows the
        // next item.
        broadcastList.remove(goodsData)
        handleBroadcast()
    }
}
