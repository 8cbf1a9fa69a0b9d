/*
 * Shows the community post area: a top bar with search entry points and a publish button above a
 * ViewPager of three post lists driven by a MagicIndicator tab strip. handleIntent may pick a sub
 * tab before or after the view exists; subTabIndex keeps that choice until onViewCreated applies
 * it, then it is cleared. Account data from mAppViewModel decides whether the publish button
 * shows, and home data refills the hot search keys kept in AppContextHolder. Each page selection
 * is reported to MobclickAgent, and refresh reloads only the page on screen.
 */
package app.community.ui

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.activityViewModels
import androidx.viewpager.widget.ViewPager
import com.didi.drouter.router.Request
import com.opensource.svgaplayer.SVGAImageView
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import com.norritix.zp.ui.community.PostListFragment
import com.norritix.zp.ui.community.PostViewModel
import com.norritix.zp.view.CommonSearchView
import app.context.AppContextHolder as ContextHolder
import app.indicator.IndicatorPageChangeListener
import app.feed.adapters.PostPagerAdapter
import app.ui.tabs.ResourceTabAdapter
import app.context.AppContextHolder
import app.di.AppViewModel
import app.auth.task.AppConstants
import app.paging.IntentConsumer
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator

class CommunityPostTabFragment : HiltFragment(), IntentConsumer {

    /**
     * Non-null only between onCreateView and onDestroyView, and read with !!, so any use outside
     * that window throws.
     */
    var binding: CommunityPostTabBinding? = null
    val postViewModel: PostViewModel by activityViewModels()
    /**
     * Must be assigned before onViewCreated runs, since its LiveData is observed there; reading it
     * earlier throws UninitializedPropertyAccessException.
     */
    lateinit var mAppViewModel: AppViewModel
    /**
     * Pending sub tab from handleIntent, used once by onViewCreated when the intent arrived before
     * the view existed.
     */
    private var subTabIndex: Int? = null
    /**
     * Tab order newest, hot, follow matches the indices handleIntent maps to (0, 1, 2) and the
     * analytics events in onPageSelected.
     */
    private val tabTitleResIds = listOf(R.string.newest, R.string.hot, R.string.follow)
    /**
     * Lazy, so childFragmentManager is first read on use in onViewCreated or refresh, after the
     * fragment is attached.
     */
    internal val pagerAdapter: PostPagerAdapter by lazy { PostPagerAdapter(this.childFragmentManager) }
    private val pageChangeListener = PageChangeListener()

    override fun handleIntent(intent: Intent) {
        val subTab = intent.getStringExtra("sub_tab")
        // "hot" maps to 1 and "newest" to 0; any other value, including a missing extra (null),
        // falls to 2, the follow tab.
        subTabIndex = when (subTab) {
            "hot" -> 1
            "newest" -> 0
            else -> 2
        }
        // When the fragment is not yet added, the index stays stored and onViewCreated opens that
        // page instead.
        if (isAdded) {
            subTabIndex?.let {
                binding!!.viewPager.setCurrentItem(it, false)
                subTabIndex = null
            }
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        val root = layoutInflater.inflate(R.layout.partial_community_post_tab, container, false) as ConstraintLayout
        // 缺少必需的子视图时抛出异常
        fun missingView(id: Int) =
            NullPointerException("Missing required view with ID: " + root.resources.getResourceName(id))
        // Each required view is looked up and a missing one fails at once with its resource name
        // instead of failing later on first use.
        val tabIndicator = root.findViewById<MagicIndicator>(R.id.tabIndicator) ?: throw missingView(R.id.tabIndicator)
        val publish = root.findViewById<ImageView>(R.id.publish) ?: throw missingView(R.id.publish)
        val searchText = root.findViewById<TextView>(R.id.searchText) ?: throw missingView(R.id.searchText)
        val searchView = root.findViewById<CommonSearchView>(R.id.searchView) ?: throw missingView(R.id.searchView)
        val searchBar = root.findViewById<View>(R.id.topBar) ?: throw missingView(R.id.topBar)
        // Looked up only to check that it exists; the result is not kept in the binding.
        root.findViewById<ConstraintLayout>(R.id.main) ?: throw missingView(R.id.main)
        val likeAnim = root.findViewById<SVGAImageView>(R.id.likeAnim) ?: throw missingView(R.id.likeAnim)
        val viewPager = root.findViewById<ViewPager>(R.id.viewPager) ?: throw missingView(R.id.viewPager)
        binding = CommunityPostTabBinding(
            root = root,
            tabIndicator = tabIndicator,
            publish = publish,
            searchText = searchText,
            searchView = searchView,
            searchBar = searchBar,
            likeAnim = likeAnim,
            viewPager = viewPager
        )
        // The top bar is resized to the platform status bar height, looked up by name in the
        // "android" package, so it fills the area behind the transparent status bar.
        root.findViewById<View>(R.id.topBar).apply {
            val layoutParams = layoutParams
            layoutParams.height = context.resources.getDimensionPixelSize(
                context.resources.getIdentifier("status_bar_height", "dimen", "android")
            )
            this.layoutParams = layoutParams
        }
        // Also called from onResume, so the transparent status bar is set again each time the
        // fragment comes back to the foreground.
        setStatusBarTransparent(true)
        return binding!!.root
    }
    override fun onDestroyView() {
        super.onDestroyView()
        // Drops the view references once the view is gone; binding!! calls made after this point
        // throw.
        binding = null
    }


    override fun onResume() {
        super.onResume()
        setStatusBarTransparent(true)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // The search bar and the search text both open the same search route.
        binding!!.searchBar.setOnClickListener {
            Request.build("norritix://app/app/search").start()
        }
        binding!!.searchView.startFlipping()
        binding!!.searchText.setOnClickListener {
            Request.build("norritix://app/app/search").start()
        }
        binding!!.publish.setOnClickListener {
            // 发布图文帖安全判定
            Request.build("norritix://app/app/publish_post").start()
        }
        // The button is hidden first and shown only for userType 1, or when minPublishLevel is set
        // and the level reaches it. For example, with minLevel 3, level 5 shows it and level 2
        // keeps it gone. A null account or a null minLevel leaves it hidden.
        mAppViewModel.accountLiveData.observe(viewLifecycleOwner) {
            binding!!.publish.visibility = View.GONE
            if (it != null) {
                val minLevel = AppContextHolder.minPublishLevel
                if (it.userType == 1) {
                    // 显示发帖按钮
                    binding!!.publish.visibility = View.VISIBLE
                } else {
                    if (minLevel != null && it.level >= minLevel) {
                        // 显示发帖按钮
                        binding!!.publish.visibility = View.VISIBLE
                    }
                }
            }
        }
        mAppViewModel.homeData.observe(viewLifecycleOwner) {
            if (it != null) {
                // The shared keys are replaced only by a non-empty list, so an empty
                // hotSearchKeyInfo keeps the earlier keys, which are still passed to the search
                // view.
                if (it.hotSearchKeyInfo.isNotEmpty()) {
                    AppContextHolder.hotSearchKeys.clear()
                    AppContextHolder.hotSearchKeys.addAll(it.hotSearchKeyInfo)
                }
                binding!!.searchView.setData(AppContextHolder.hotSearchKeys)
            }
        }

        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isSkimOver = true
        // A tap on a tab title jumps to that page without a scroll animation.
        commonNavigator.adapter = ResourceTabAdapter(tabTitleResIds) { position ->
            binding!!.viewPager.setCurrentItem(position, false)
        }
        binding!!.tabIndicator.navigator = commonNavigator


        // Page i is built from titles[i], so page 0 gets 2, page 1 gets 1 and page 2 gets 0, while
        // the tab titles read newest, hot, follow.
        val titles = listOf(2, 1, 0)
        pagerAdapter.titles.clear()
        pagerAdapter.titles.addAll(titles)
        for (title in titles) {
            pagerAdapter.fragments.add(PostListFragment.newInstance(title))
        }
        binding!!.viewPager.adapter = pagerAdapter
        // A limit equal to the page count keeps every list page alive while the user switches
        // tabs.
        binding!!.viewPager.offscreenPageLimit = titles.size
        binding!!.viewPager.addOnPageChangeListener(pageChangeListener)
        // This second listener keeps the tab strip in step with swipes. The first listener only
        // sends analytics.
        binding!!.viewPager.addOnPageChangeListener(IndicatorPageChangeListener(binding!!.tabIndicator))
        // Opens on an index left by handleIntent, else on index 1, the same index that handleIntent
        // uses for "hot".
        binding!!.viewPager.setCurrentItem(subTabIndex ?: 1, false)
        // Cleared so that a later view recreation does not jump back to an old intent's tab.
        subTabIndex = null
    }

    /** Reloads the list of the current page (the community tab tapped again). */
    suspend fun refresh() {
        // getOrNull skips an index with no fragment, and takeIf skips a fragment that is not
        // added, so the call does nothing in those cases.
        pagerAdapter.fragments.getOrNull(binding!!.viewPager.currentItem)?.takeIf { it.isAdded }?.request()
    }

    /**
     * Only onPageSelected acts; the scroll callbacks are empty.
     */
    inner class PageChangeListener : ViewPager.OnPageChangeListener {
        override fun onPageScrolled(
            position: Int,
            positionOffset: Float,
            positionOffsetPixels: Int
        ) {
        }

        /**
         * Sends one analytics event per tab index, matching the order in tabTitleResIds.
         */
        override fun onPageSelected(position: Int) {
            when (position) {
                2 -> {
                    MobclickAgent.onEvent(ContextHolder.applicationContext, "post_follow_tab")
                }

                1 -> {
                    MobclickAgent.onEvent(ContextHolder.applicationContext, "post_hot_tab")
                }

                0 -> {
                    MobclickAgent.onEvent(ContextHolder.applicationContext, "post_newest_tab")
                }
            }
        }

        override fun onPageScrollStateChanged(state: Int) {
        }
    }
}
