/*
 * Reacts to a routed activity's result: on RESULT_OK it jumps the tab pager to page 0 and reloads
 * that page's posts.
 */
package app.community.ui

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback
import com.norritix.zp.ui.community.PostListFragment

internal class ActivityResultCallback(private val fragment: CommunityPostTabFragment): RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            fragment.binding!!.viewPager.currentItem = 0
            // The index is the current item just set to 0, so this is the first page's fragment.
            val postListFragment = fragment.pagerAdapter.fragments[fragment.binding!!.viewPager.currentItem] as PostListFragment
            if (postListFragment.isAdded) postListFragment.request()
        }
    }
}
