package search

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.viewpager.widget.ViewPager
import app.paging.BaseFragment
import app.paging.ResultCallback
import app.ui.tabs.LargeIntegerTabAdapter
import adapter2.SearchPagerAdapter
import com.umeng.analytics.MobclickAgent
import com.norritix.zp.R
import app.context.AppContextHolder
import app.indicator.IndicatorPageChangeListener
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import com.norritix.zp.databinding.FragmentSearchBinding as SeekBarPanelBinding

/**
 * Search screen with four tabs: a MagicIndicator strip in leftView and a ViewPager in rightView.
 * The search key comes from the "search_key" argument. Selecting a page, or calling
 * refreshCurrentTab from outside, pushes that key to the current page's fragment through
 * ResultCallback.onResult. The indicator and the pager stay in sync in both directions: tapping a
 * title moves the pager, and page changes drive the indicator.
 */
class SearchFragment : BaseFragment() {

    companion object {
        const val initialTab = 0
    }

    /**
     * Non-null only between onCreateView and onDestroyView, so each binding!! outside that window
     * throws.
     */
    var binding: SeekBarPanelBinding? = null

    /**
     * The order of these titles must match the page positions that onPageSelected maps to
     * analytics names 0 to 3.
     */
    private val tabIds = listOf(
        R.string.all_tab_title,
        R.string.donate_type_multiple_title,
        R.string.post_tab_title,
        R.string.user_tab_title
    )

    /**
     * The adapter is created on first use and captures searchKey at that moment. onCreateView sets
     * the key before onViewCreated first reads the adapter.
     */
    private val pagerAdapter = lazy {
        SearchPagerAdapter(childFragmentManager, searchKey)
    }

    var searchKey = ""

    private val pageListener = object : ViewPager.OnPageChangeListener {

        override fun onPageScrolled(
            position: Int, positionOffset: Float, positionOffsetPixels: Int
        ) {}

        // Each page change re-sends the current key to the newly shown page without forcing.
        override fun onPageSelected(position: Int) {
            refreshCurrentTab()
            val currentTab = when (position) {
                0 -> "all"
                1 -> "donate"
                2 -> "post"
                3 -> "user"
                else -> ""
            }
            // Positions outside 0 to 3 map to an empty name and log no event.
            if (currentTab.isNotBlank()) {
                MobclickAgent.onEvent(AppContextHolder.applicationContext, "search_tab", currentTab)
            }
        }

        override fun onPageScrollStateChanged(state: Int) {}

    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = SeekBarPanelBinding.inflate(layoutInflater, container, false)
        val args = arguments
        // A missing argument leaves the key empty, which makes refreshCurrentTab a no-op.
        searchKey = args?.getString("search_key") ?: ""
        return binding!!.root
    }

    override fun onDestroyView() {
        super.onDestroyView()
        (binding!!.rightView as ViewPager).removeOnPageChangeListener(pageListener)
        // The view binding is released so it is not held after the view is gone. The pager
        // listener must be removed before this point, while the binding still exists.
        binding = null
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val commonNavigator = CommonNavigator(requireContext())
        commonNavigator.isSkimOver = true
        // Tapping a tab title at index it selects the same index in the pager.
        commonNavigator.adapter = LargeIntegerTabAdapter(tabIds) {
            (binding!!.rightView as ViewPager).currentItem = it
        }
        (binding!!.leftView as MagicIndicator).navigator = commonNavigator
        (binding!!.rightView as ViewPager).run {
            adapter = pagerAdapter.value
            addOnPageChangeListener(pageListener)
            // A limit equal to the page count keeps every page alive, so switching tabs does not
            // rebuild them.
            offscreenPageLimit = pagerAdapter.value.count
            // 对ViewPager进行监听
            addOnPageChangeListener(IndicatorPageChangeListener(binding!!.leftView as MagicIndicator))
        }
    }

    /**
     * Does nothing unless the fragment is attached and the key is non-empty. The current page's
     * fragment receives onResult only if it implements ResultCallback, is added, and has a view.
     * For example, on page 2 with key "shoe", that page gets onResult("shoe", isForce).
     */
    fun refreshCurrentTab(isForce: Boolean = false) {
        if (isAdded && searchKey.isNotEmpty()) {
            val curFragment = pagerAdapter.value
                .getItem((binding!!.rightView as ViewPager).currentItem)
            if (curFragment is ResultCallback &&
                curFragment.isAdded &&
                curFragment.view != null) {
                curFragment.onResult(searchKey, isForce)
            }
        }
    }

}
