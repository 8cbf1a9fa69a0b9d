/*
 * Asks the repository for a verification code for the given phone, shows progress first, then
 * posts a success event or the error message to the UI state.
 */
package app.settings.activity

import com.norritix.zp.ui.settings.account.ModifyPhoneViewModel
import event.Event
import result.Result2

internal suspend fun ModifyPhoneViewModel.requestVerifyCode(phone: String) {
    updateUiState(showProgress = true)
    val result = userRepository.getVerifyCode(3, phone, "")
    if (result is Result2.Success) {
        updateUiState(getVerifyCodeSuccess = Event(Unit))
    } else if (result is Result2.Error) {
        updateUiState(getVerifyCodeError = Event(result.errorMessage))
    }
}
