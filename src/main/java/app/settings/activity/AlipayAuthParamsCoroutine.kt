/*
 * Fetches Alipay auth parameters through commonApiCall and publishes the outcome on the view model
 * as one-shot events, either the params string or an error message.
 */
package app.settings.activity

import event.Event
import com.norritix.zp.ui.settings.account.AccountSecurityViewModel
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.getAlipayAuthParams

suspend fun AccountSecurityViewModel.getAlipayAuthParamsCoroutine() {
    val api = userRepository.api
    when (val result = commonApiCall { api.getAlipayAuthParams() }) {
        is Result2.Success -> {
            // A successful call whose payload is null is still reported as an error, with a fixed
            // message.
            result.data.data?.let {
                updateState(getAlipayAuthSuccess = Event(it.params))
            } ?: updateState(getAlipayAuthError = Event("网络开小差了~"))
        }

        is Result2.Error -> {
            updateState(getAlipayAuthError = Event(result.errorMessage))
        }
    }
}
