/*
 * Page callback for the home ViewPager2 that logs a category analytics event on selection and,
 * while scrolling, keeps the shared sort view in step with the current child page's sort choice.
 */
package app.goods.ui

import androidx.viewpager2.widget.ViewPager2
import app.context.AppContextHolder
import com.umeng.analytics.MobclickAgent

/**
 * 页面切换 - 根据分类记录切换排序按钮样式
 */
class SortCategoryPageListener(private val fragment: HomeFragment) : ViewPager2.OnPageChangeCallback() {
    override fun onPageSelected(position: Int) {
        // An analytics event is sent once per page switch that resolves to a goods type.
        val goodsType = fragment.pagerAdapter.getGoodsType(position)
        if (goodsType != null)
            MobclickAgent.onEvent(AppContextHolder.applicationContext, "donate_category", goodsType.name)
    }

    override fun onPageScrolled(position: Int, positionOffset: Float, positionOffsetPixels: Int) {

        // With no pages there is no child to read, so nothing is synced.
        if (fragment.pagerAdapter.itemCount <= 0)
            return

        // The current item, not the scrolled position, picks the child; a child that is not added
        // or has no view is skipped.
        val childFragment = fragment.pagerAdapter.getFragment(fragment.binding.viewPager.currentItem) ?: return
        if (!childFragment.isAdded || childFragment.view == null) return

        // 排序记录
        if (childFragment is GoodsSelectionCallback) {
            val (sortState, sortAsc) = childFragment.getSelection()
            // Values are written and restyled only when one differs, so repeated scroll frames
            // don't redraw an unchanged view.
            if (fragment.binding.sortView.sortType != sortState || fragment.binding.sortView.ascending != sortAsc) {
                fragment.binding.sortView.sortType = sortState
                fragment.binding.sortView.ascending = sortAsc
                fragment.binding.sortView.updateStyles() // notify UI update
            }
        }
    }
}
