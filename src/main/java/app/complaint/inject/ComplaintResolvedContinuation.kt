package app.complaint.inject

import com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel
import event.Event
import network.commonApiCall
import result.Result

/**
 * State is reset first; the call's outcome then sets exactly one of resolvedSuccess or
 * resolvedError.
 */
suspend fun ComplaintDetailViewModel.complaintResolved(complaintId: String) {
    reset()
    val service = repository.mRetrofitService
    when (val result = commonApiCall { service.resolveComplaint(complaintId) }) {
        is Result.Success -> {
            updateState(resolvedSuccess = Event(Unit))
        }
        is Result.Error -> {
            updateState(resolvedError = Event(result.errorMessage))
        }
    }
}
