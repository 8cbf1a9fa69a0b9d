/*
 * A stateless singleton action that routes to the plain web page, passing AppConstants.plainWebUrl
 * as the url2 extra.
 */
package app.goods.ui

import app.auth.task.AppConstants

object OpenPlainWebAction2 : () -> Unit {

    override fun invoke() {
        com.didi.drouter.router.Request.build("norritix://app/app/plain_web")
            .putExtra("url2", AppConstants.plainWebUrl)
            .start(null, null)
    }
}
