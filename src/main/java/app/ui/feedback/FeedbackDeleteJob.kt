/*
 * Deletes the given feedback ids through FeedbackDeleteSuspend, wrapped in
 * NetworkUtils.commonApiCall. It posts a ContactUiModel to model.messages with either a success
 * event or the error message. A result that is neither Success nor Error posts nothing.
 */
package app.ui.feedback

import event.Event
import app.zp.datasource.FeedbackDeleteSuspend
import com.norritix.zp.ui.settings.service.ContactCustomerServiceViewModel
import result.Result2
import zp.network.NetworkUtils

suspend fun feedbackDeleteJob(model: ContactCustomerServiceViewModel, feedbackIds: List<String>) {
    val r = NetworkUtils.commonApiCall { FeedbackDeleteSuspend(feedbackIds, model.zpRepository.api) }
    if (r is Result2.Success) {
        model.messages.value = ContactUiModel(Event(Unit), null)
    } else if (r is Result2.Error) {
        model.messages.value = ContactUiModel(null, Event(r.errorMessage))
    }
}
