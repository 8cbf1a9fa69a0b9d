/*
 * Handles the result of a routed activity launch. On RESULT_OK, if the detail activity's post list
 * fragment exists and is attached, it asks that fragment to request again.
 */
package com.norritix.zp.ui.community

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback

class TalkDetailResultCallback(private val activity: TalkDetailActivity): RouterCallback.ActivityCallback() {

    override fun onActivityResult(resultCode: Int, intent: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            val fragment = activity.findPostListFragment()
            if (fragment != null && fragment.isAdded) {
                activity.findPostListFragment()?.request()
            }
        }
    }
}
