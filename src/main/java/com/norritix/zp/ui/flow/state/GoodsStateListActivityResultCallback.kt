/*
 * Reloads the tab on screen when the page opened from GoodsStateListActivity's right action
 * returns, whatever the result code. It does nothing when the activity never set an adapter, and
 * skips fragments that are not an added GoodsStateListFragment with a view.
 */
package com.norritix.zp.ui.flow.state

import android.content.Intent
import androidx.viewpager2.widget.ViewPager2
import com.didi.drouter.router.RouterCallback
import app.goodsstate.GoodsStateListFragment

class GoodsStateListActivityResultCallback(val activity: GoodsStateListActivity) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        val currentItem = (activity.mBinding.stateText as ViewPager2).currentItem
        val adapter = activity.adapter
        if (adapter != null) {
            val fragment = adapter.getFragment(currentItem)
            if (fragment is GoodsStateListFragment) {
                if (fragment.isAdded && fragment.view != null) fragment.reload()
            }
        }
    }
}
