/*
 * Marks one complaint as resolved by wrapping its id, building a request through util and sending
 * it with service.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.NegotiationListData
import com.norritix.zp.data.model.ComplaintResolvedParam

/**
 * The reply carries NegotiationListData, not an empty body.
 */
suspend fun BaseServiceDataSource.complaintResolved(complaintId: String): Response<ZpResponse<NegotiationListData>> {
    val param = ComplaintResolvedParam(complaintId)
    val request = util.getZpRequest(param, false)
    return service.complaintResolved(request)
}
