/*
 * Submits a new phone number with its verification code through the shared API call wrapper. On
 * success it stores a masked copy in the local account table and then signals success; on an error
 * result it posts the error message.
 */
package app.settings.activity

import app.util3.TextSpanUtils.safeSubstring
import app.zp.datasource.ModifyPhoneCoroutine
import com.norritix.zp.ui.settings.account.ModifyPhoneViewModel
import event.Event
import result.Result2
import zp.network.NetworkUtils

internal suspend fun ModifyPhoneViewModel.changePhone(
    phone: String,
    verifyCode: String
) {
    updateUiState(showProgress = true)
    val result = NetworkUtils.commonApiCall {
        ModifyPhoneCoroutine(phone, verifyCode, userRepository.api)()
    }
    if (result is Result2.Success) {
        // Stored number keeps only its first three and last four digits visible
        val showPhone = "${phone.safeSubstring(0, 3)}****${phone.safeSubstring(7, 11)}"
        userRepository.database.accountDao().updatePhone(showPhone)
        updateUiState(modifyPhoneSuccess = Event(Unit))
    } else if (result is Result2.Error) {
        updateUiState(modifyPhoneError = Event(result.errorMessage))
    }
}
