/*
 * Reloads the message list of the MessageActivity that opened the publish-post screen for an order
 * message, but only on RESULT_OK.
 */
package com.norritix.zp.ui.message

import android.app.Activity
import android.content.Intent
import com.didi.drouter.router.RouterCallback

class PublishPostResultCallback(private val activity: MessageActivity) : RouterCallback.ActivityCallback() {
    override fun onActivityResult(resultCode: Int, data: Intent?) {
        if (resultCode == Activity.RESULT_OK) {
            activity.getAdapter().refresh()
        }
    }
}
