/*
 * Runs the AuthV2Coroutine authorization on the IO dispatcher with the given response string, then
 * hands the resulting auth code to the view model's bindThird as an ALIPAY login.
 */
package app.settings.activity

import app.thirdparty.AuthV2Coroutine
import com.norritix.zp.ui.settings.account.AccountSecurityActivity
import com.norritix.zp.utils.third.LoginType
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

suspend fun AccountSecurityActivity.bindAlipayCoroutine(response: String) {
    val auth = withContext(Dispatchers.IO) {
        AuthV2Coroutine(
            this@bindAlipayCoroutine,
            response
        ).run()
    }
    // A null result shows a toast and returns, so bindThird is not called.
    if (auth == null) {
        app.ext.showToast(
            2131886178,
            this
        )
        return
    }
    val (resultStatus, authCode) = auth
    viewModel.bindThird(
        authCode,
        LoginType.ALIPAY
    )
}
