/*
 * Singleton that opens the plain web route with the invite URL in extra url2, passing no starting
 * context or callback.
 */
package app.goods.ui

import app.auth.task.AppConstants
import com.didi.drouter.router.Request

object OpenWebPageLambda : () -> Unit {
    override fun invoke() {
        Request.build("norritix://app/app/plain_web")
            .putExtra("url2", AppConstants.INVITE_URL)
            .start(null, null)
    }
}
