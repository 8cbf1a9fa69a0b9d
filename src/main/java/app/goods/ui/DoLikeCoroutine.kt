/*
 * Sends a like request with a fixed first argument of 5 and maps the result onto
 * postDailySignState: success posts a Unit event in the fourth slot, and an error posts its
 * message in the fifth.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.DailySignInViewModel
import event.Event
import result.Result

suspend fun DailySignInViewModel.doLikeCoroutine(prizeId: String, behaveType: Int): Unit {
    val requestResult = zpRepository.likeComment(5, prizeId, behaveType)
    when (requestResult) {
        is Result.Success -> {
            postDailySignState(false, null, null, Event(Unit), null)
        }
        is Result.Error -> {
            // This error code is handled the same way as a success
            if (requestResult.code == 300103) {
                postDailySignState(false, null, null, Event(Unit), null)
                // The early return keeps the error-message post below from also running.
                return
            }
            postDailySignState(false, null, null, null, Event(requestResult.errorMessage))
        }
    }
}
