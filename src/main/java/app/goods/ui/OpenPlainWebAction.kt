/*
 * Stateless singleton that routes to the plain web page, passing AppConstants.plainWebUrl as
 * "url2".
 */
package app.goods.ui

import app.auth.task.AppConstants
import com.didi.drouter.router.Request

object OpenPlainWebAction : () -> Unit {
    override fun invoke() {
        Request.build("norritix://app/app/plain_web").putExtra("url2", AppConstants.plainWebUrl).start(null, null)
    }
}
