/*
 * Relays a routed screen's success to ComplaintRecordActivity, which then reports RESULT_OK to its
 * own caller.
 */
package com.norritix.zp.ui.flow.complaint

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback

class ComplaintRecordResultListener(
    private val activity: ComplaintRecordActivity
) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        // Any other result code, including cancel, changes nothing, and the returned data is
        // ignored.
        if (resultCode == Activity.RESULT_OK) {
            activity.setResult(Activity.RESULT_OK)
        }
    }
}
