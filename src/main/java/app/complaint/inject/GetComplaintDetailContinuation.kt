/*
 * Loads one complaint's details by id and publishes them as a getDetailSuccess event, or as a
 * getDetailError event when the call fails.
 */
package app.complaint.inject

import com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel
import event.Event
import zp.network.commonApiCall
import result.Result2 as Result
import com.norritix.zp.data.model.ComplaintIdParam

suspend fun ComplaintDetailViewModel.getComplaintDetail(complaintId: String) {
    reset()
    val service = repository.api.service
    when (val result =
        commonApiCall { service.getComplaintDetail(repository.api.util.getZpRequest(ComplaintIdParam(complaintId), false)) }) {
        is Result.Success -> {
            // A successful call whose response holds no data is still reported as an error, with a
            // fixed fallback message.
            result.data.data?.let { complaintDetail ->
                updateState(getDetailSuccess = Event(complaintDetail))
            } ?: updateState(getDetailError = Event("网络开小差了~"))
        }
        is Result.Error -> {
            updateState(getDetailError = Event(result.errorMessage))
        }
    }
}
