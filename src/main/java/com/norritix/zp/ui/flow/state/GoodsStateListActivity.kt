/*
 * Shows a tabbed list of goods states whose tab set depends on the "type" extra. onCreate binds
 * the layout by hand, wires a right-hand action that opens a web page, and calls setupTabs for
 * type 1, 2 or 3. setupTabs links a MagicIndicator navigator and a ViewPager2 in both directions,
 * keeps the adapter in a field and selects the "default_index" page. On page changes, and on
 * return from the web page, the visible GoodsStateListFragment is reloaded, but only once it is
 * added and has a view.
 */
package com.norritix.zp.ui.flow.state

import android.annotation.SuppressLint
import android.os.Bundle
import androidx.viewbinding.ViewBindings
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.core.view.isVisible
import androidx.fragment.app.FragmentContainerView
import androidx.viewpager2.widget.ViewPager2
import com.didi.drouter.annotation.Router
import com.didi.drouter.router.Request
import com.norritix.zp.R
import app.auth.task.AppConstants
import goodsorder.ReceiveStatePagerAdapter
import goodsorder.ReturnStatePagerAdapter
import goodsorder.SendStatePagerAdapter
import com.norritix.zp.ui.base.BaseActivity
import app.goodsstate.GoodsStateListFragment
import app.common.ShanYanContextHolder
import com.norritix.zp.databinding.ActivityGoodsStateListBinding as MessageItemBinding
import net.lucode.hackware.magicindicator.MagicIndicator
import net.lucode.hackware.magicindicator.buildins.commonnavigator.CommonNavigator
import app.paging.ActivityPagerAdapter
import statusbar.StatusBarUtils
import app.ui.tabs.MagicIndicatorPageListener
import app.ui.tabs.PlainTabAdapter

@Router(scheme = "norritix", host = "app", path = "/app/goods_state_list")
class GoodsStateListActivity : Hilt_GoodsStateListActivity() {

    /**
     * Both extras are read lazily through ShanYanContextHolder with 0 passed as the fallback;
     * stateType is first read in onCreate and defaultIndex in setupTabs.
     */
    private val stateType by lazy { ShanYanContextHolder.getIntExtra(intent, "type", 0) }
    private val defaultIndex by lazy { ShanYanContextHolder.getIntExtra(intent, "default_index", 0) }
    lateinit var mBinding: MessageItemBinding
    /**
     * Null until setupTabs runs; the result callback reads it to find the visible page's fragment.
     */
    var adapter: ActivityPagerAdapter? = null

    @SuppressLint("InflateParams")
    public override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        StatusBarUtils.setStatusBar(this, true, false)
        val view = layoutInflater.inflate(2131492912, null, false)
        val layout = view as ConstraintLayout
        // id of the view looked up last, reported if it is missing
        var id = 2131296721
        // Each lookup is nested inside the previous one, so the binding is built only when all
        // four views exist.
        val fragmentContainer = ViewBindings.findChildViewById(view, 2131296721) as FragmentContainerView?
        if (fragmentContainer != null) {
            id = 2131296917
            val childView = ViewBindings.findChildViewById<android.view.View>(view, 2131296917)
            if (childView != null) {
                id = 2131296967
                val indicator = ViewBindings.findChildViewById(view, 2131296967) as MagicIndicator?
                if (indicator != null) {
                    id = 2131297657
                    val pager = ViewBindings.findChildViewById(view, 2131297657) as ViewPager2?
                    if (pager != null) {
                        mBinding = MessageItemBinding(layout, layout, fragmentContainer, childView, indicator, pager)
                        setContentView(mBinding.root)
                        setNavigationIcon(R.drawable.ic_back)
                        // The web page is opened with a result callback that reloads the current
                        // tab when the page returns.
                        setRightAction {
                            val url = AppConstants.webUrl
                            Request.build("norritix://app/app/web")
                                .putExtra("url2", url)
                                .start(
                                    this,
                                    GoodsStateListActivityResultCallback(this)
                                )
                        }
                        // Type 1 pairs the send title with five tabs and ReceiveStatePagerAdapter,
                        // 2 pairs the return title with three tabs, and 3 pairs the receive title
                        // with four tabs and SendStatePagerAdapter. Any other value, 0 included,
                        // closes the screen.
                        when (stateType) {
                            1 -> {
                                setupTabs(
                                    R.string.mine_my_send,
                                    1f,
                                    listOf(R.string.all, R.string.waiting_for_send, R.string.delivering, R.string.receiving, R.string.received),
                                    ReceiveStatePagerAdapter(this)
                                )
                            }

                            2 -> {
                                setupTabs(
                                    R.string.return_goods,
                                    0.75f,
                                    listOf(2131886209, R.string.returning, R.string.returned),
                                    ReturnStatePagerAdapter(this)
                                )
                            }

                            3 -> {
                                setupTabs(
                                    R.string.mine_my_receive,
                                    1f,
                                    listOf(R.string.waiting_for_send, R.string.delivering, R.string.receiving, R.string.received),
                                    SendStatePagerAdapter(this)
                                )
                            }
                            else -> finish()
                        }
                        // Returning here means the throw below runs only after a failed lookup.
                        return
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(id)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    fun setupTabs(title: Int, bias: Float, titles: List<Int>, adapter: ActivityPagerAdapter) {
        setTitleText(title)
        // Places the indicator inside labelText through its horizontal bias: 1f puts it at the end
        // side, and 0.75f puts it three quarters of the way across.
        ConstraintSet().apply {
            clone(mBinding.labelText as ConstraintLayout)
            setHorizontalBias((mBinding.iconView as MagicIndicator).id, bias)
            applyTo(mBinding.labelText as ConstraintLayout)
        }
        val commonNavigator = CommonNavigator(this)
        commonNavigator.isAdjustMode = true
        commonNavigator.isSkimOver = true
        // Tapping a tab switches the pager to that index; MagicIndicatorPageListener below makes
        // the indicator follow swipes.
        commonNavigator.adapter = PlainTabAdapter(titles) { index ->
            (mBinding.stateText as ViewPager2).currentItem = index
        }
        (mBinding.iconView as MagicIndicator).isVisible = true
        (mBinding.iconView as MagicIndicator).navigator = commonNavigator
        (mBinding.stateText as ViewPager2).offscreenPageLimit = titles.size
        (mBinding.stateText as ViewPager2).isVisible = true
        (mBinding.stateText as ViewPager2).adapter = adapter
        (mBinding.stateText as ViewPager2).registerOnPageChangeCallback(PageChangeListener(adapter))
        (mBinding.stateText as ViewPager2).registerOnPageChangeCallback(MagicIndicatorPageListener(mBinding.iconView as MagicIndicator))
        // With offscreenPageLimit equal to the tab count, every page stays created. Both callbacks
        // are registered before the default page is set, so that jump reaches them too. An index
        // outside 0 until itemCount is ignored; for example, 4 with a three-page adapter leaves
        // the first page shown. The jump is made without animation.
        val itemCount = adapter.itemCount
        if (defaultIndex in 0 until itemCount) (mBinding.stateText as ViewPager2).setCurrentItem(defaultIndex, false)
        // Stored so that GoodsStateListActivityResultCallback can reach the pager's fragments.
        this.adapter = adapter
    }

    class PageChangeListener(val adapter: ActivityPagerAdapter) : ViewPager2.OnPageChangeCallback() {
        override fun onPageSelected(position: Int) {
            // getFragment may return something other than a GoodsStateListFragment; the checks
            // skip reload for those, and also for a fragment that is not yet added or has no view.
            val fragment = adapter.getFragment(position)
            if (fragment is GoodsStateListFragment) {
                if (fragment.isAdded && fragment.view != null) fragment.reload()
            }
        }
    }
}
