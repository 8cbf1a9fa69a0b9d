/*
 * Reloads the post list on the tab pager's current page if that fragment is attached.
 */
package app.community.ui

import com.norritix.zp.ui.community.PostListFragment

internal class CommunityRequestCoroutine(private val fragment: CommunityPostTabFragment) {

    fun invoke() {
        // Returns before any fragment lookup while the adapter reports no pages.
        if (fragment.pagerAdapter.count <= 0) return
        val postListFragment = fragment.pagerAdapter.fragments[fragment.binding!!.viewPager.currentItem] as PostListFragment
        if (postListFragment.isAdded) postListFragment.request()
    }
}
