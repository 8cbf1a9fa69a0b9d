/*
 * Starts the plain web route with AppConstants.webUrl under the extra name url2, passing no
 * context and no callback.
 */
package app.util2

import app.auth.task.AppConstants
import com.didi.drouter.router.Request

/**
 * 打开网页
 */
object OpenWebAction : () -> Unit {
    override fun invoke() {
        Request.build("norritix://app/app/plain_web")
            // web 地址
            .putExtra("url2", AppConstants.webUrl)
            // 不传 context 与回调直接启动
            .start(null, null)
    }
}
