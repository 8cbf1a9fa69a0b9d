/*
 * Sends a complaint reply whose complaintId is the given string, with empty content and
 * contentType "3", and reports the Result as a commitSuccess or commitError event.
 */
package app.complaint.inject

import com.norritix.zp.data.model.ComplainReplyParam
import com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel
import event.Event
import zp.network.commonApiCall
import result.Result2 as Result

suspend fun ComplaintDetailViewModel.commitCompliantReply(content: String) {
    reset()
    val reported = ComplainReplyParam(
        complaintId = content,
        content = "",
        contentType = "3"
    )
    val service = repository.api.service
    when (val result =
        commonApiCall { service.doComplaintReply(repository.api.util.getZpRequest(reported, false)) }) {
        is Result.Success -> {
            updateState(commitSuccess = Event(Unit))
        }
        is Result.Error -> {
            updateState(commitError = Event(result.errorMessage))
        }
    }
}
