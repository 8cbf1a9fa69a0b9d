/*
 * Cancels the account with the given code, posting progress first and then a one-shot success or
 * error event built from the repository's result.
 */
package app.settings.activity

import event.Event
import com.norritix.zp.ui.settings.account.CancelAccountViewModel
import result.Result2

suspend fun CancelAccountViewModel.cancelAccountCoroutine(code: String) {
    postState(
        showProgress = true
    )
    when (val result = userRepository.cancelAccount(code)) {
        is Result2.Success -> {
            this@cancelAccountCoroutine.postState(
                cancelAccountSuccess = Event(Unit)
            )
        }

        is Result2.Error -> {
            // The error event carries the repository's own message.
            postState(
                cancelAccountError = Event(result.errorMessage)
            )
        }
    }
}
