package app.util2

import android.content.Context
import android.util.Log
import com.didi.drouter.router.Request
import com.umeng.message.entity.UMessage

/**
 * Routes Umeng custom push actions that carry a norritix:// link.
 */
object UmengCustomActionHandler : (Context, UMessage) -> Unit {
    override fun invoke(context: Context, uMessage: UMessage) {
        Log.e("Umeng", "dealWithCustomAction\uff1a-------->  ${uMessage.custom}")
        val custom = uMessage.custom
        if (custom.startsWith("norritix://")) {
            Request.build(custom).start(null, null)
        } else {
            // A url that is missing or has another scheme is ignored.
            val url = uMessage.extra["url"]
            if (url != null && url.startsWith("norritix://")) {
                Request.build(url).start(null, null)
            }
        }
    }
}
