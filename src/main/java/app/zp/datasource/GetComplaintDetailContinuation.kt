package app.zp.datasource

import com.norritix.zp.data.model.ComplaintIdParam

suspend fun BaseServiceDataSource.getComplaintDetail(complaintId: String): Any? {
    val param = ComplaintIdParam(complaintId)
    val request = util.getZpRequest(param, false)
    // The result comes back as Any?, so callers must check or cast it.
    return service.getComplaintDetail(request)
}
