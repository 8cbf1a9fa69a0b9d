package app.zp.datasource

import com.norritix.zp.data.model.ComplaintResolvedParam

/**
 * The service result comes back as Any?, with no check made here.
 */
suspend fun BaseServiceDataSource.complaintResolved(complaintId: String): Any? {
    val param = ComplaintResolvedParam(complaintId)
    val request = util.getZpRequest(param, false)
    return service.complaintResolved(request)
}
