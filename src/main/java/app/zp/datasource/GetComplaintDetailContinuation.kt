/*
 * Loads the detail of one complaint by its id, returning the service's Response without checking
 * its status.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.ComplaintDetail
import com.norritix.zp.data.model.ComplaintIdParam

suspend fun BaseServiceDataSource.getComplaintDetail(complaintId: String): Response<ZpResponse<ComplaintDetail>> {
    val param = ComplaintIdParam(complaintId)
    val request = util.getZpRequest(param, false)
    // Callers must check for success and a body.
    return service.getComplaintDetail(request)
}
