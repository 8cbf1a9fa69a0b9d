/*
 * Loads one appeal's detail and publishes a success event when data is present, or an error event
 * on failure or empty data.
 */
package appeal

import com.norritix.zp.ui.settings.appeal.AppealDetailViewModel
import com.norritix.zp.data.model.AppealDetailParam
import event.Event
import zp.network.commonApiCall
import result.Result2

suspend fun AppealDetailViewModel.loadAppealDetail(appealId: String, userId: String?) {
    updateState(showProgress = true)
    // The request is built from the appeal id and the optional user id, so userId may be null
    // here.
    val result = commonApiCall { zpRepository.api.service.getAppealDetail(zpRepository.api.util.getZpRequest(AppealDetailParam(appealId, userId), false)) }
    // Results leave showProgress at updateState's default.
    when (result) {
        is Result2.Error -> updateState(getDetailError = Event(result.errorMessage))
        is Result2.Success -> {
            // A successful response whose data is null is still reported as an error, with a fixed
            // message in place of a server message.
            result.data.data?.let { data ->
                updateState(getDetailSuccess = Event(data))
            } ?: updateState(getDetailError = Event("\u7f51\u7edc\u5f00\u5c0f\u5dee\u4e86~"))
        }
    }
}
