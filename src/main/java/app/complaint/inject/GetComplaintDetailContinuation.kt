package app.complaint.inject

import com.norritix.zp.ui.flow.complaint.ComplaintDetailViewModel
import event.Event
import network.commonApiCall
import result.Result

suspend fun ComplaintDetailViewModel.getComplaintDetail(complaintId: String) {
    reset()
    val service = repository.mRetrofitService
    when (val result =
        commonApiCall { service.fetchComplaintDetail(complaintId) }) {
        is Result.Success -> {
            // A successful call whose body has no data is still reported as a detail error, with a
            // fixed message.
            result.data.data?.let { complaintDetail ->
                updateState(getDetailSuccess = Event(complaintDetail))
            } ?: updateState(getDetailError = Event("网络开小差了~"))
        }
        is Result.Error -> {
            updateState(getDetailError = Event(result.errorMessage))
        }
    }
}
