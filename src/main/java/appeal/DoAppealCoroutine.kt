/*
 * Submits an appeal from the view model, showing progress during the call and then publishing
 * either a success event or an error event.
 */
package appeal

import com.norritix.zp.ui.settings.appeal.AppealViewModel
import app.zp.datasource.doAppeal
import event.Event
import zp.network.commonApiCall
import result.Result2

suspend fun AppealViewModel.doAppeal(appealId: String, reason: String, contact: String) {
    // Progress is raised before the suspending call so the screen shows it while the request is
    // pending.
    updateState(showProgress = true)
    val result = commonApiCall { doAppeal(repository.api, appealId, reason, contact) }
    // Results leave showProgress at updateState's default.
    when (result) {
        is Result2.Error -> updateState(doAppealError = Event(result.errorMessage))
        is Result2.Success -> {
            updateState(doAppealSuccess = Event(Unit))
        }
    }
}
