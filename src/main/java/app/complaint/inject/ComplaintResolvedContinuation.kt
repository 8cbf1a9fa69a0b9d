/*
 * Marks a complaint as resolved: after reset(), it wraps the id in a ComplaintResolvedParam, sends
 * it through commonApiCall and turns the Result into a resolvedSuccess or resolvedError event.
 */
package app.complaint.inject

import com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel
import event.Event
import zp.network.commonApiCall
import result.Result2 as Result
import com.norritix.zp.data.model.ComplaintResolvedParam

suspend fun ComplaintDetailViewModel.complaintResolved(complaintId: String) {
    reset()
    val service = repository.api.service
    when (val result = commonApiCall { service.complaintResolved(repository.api.util.getZpRequest(ComplaintResolvedParam(complaintId), false)) }) {
        is Result.Success -> {
            updateState(resolvedSuccess = Event(Unit))
        }
        is Result.Error -> {
            updateState(resolvedError = Event(result.errorMessage))
        }
    }
}
