/*
 * Removes the binding named by thirdPartyId, and the service's Response is returned as is.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.UnbindThirdParam

suspend fun BaseServiceDataSource.unbindThird(thirdPartyId: String): Response<ZpResponse<Any>> {
    val param = UnbindThirdParam(thirdPartyId)
    val request = util.getZpRequest(param, false)
    return service.unbindThird(request)
}
