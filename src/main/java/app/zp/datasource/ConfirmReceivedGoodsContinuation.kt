/*
 * Confirms that an order's goods arrived by wrapping its id in OrderIdParam, building the request
 * and returning the service's Response.
 */
package app.zp.datasource

import retrofit2.Response
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.data.model.OrderIdParam

suspend fun BaseServiceDataSource.confirmReceivedGoods(orderId: String): Response<ZpResponse<Any>> {
    val param = OrderIdParam(orderId)
    val request = util.getZpRequest(param, false)
    return service.confirmReceivedGoods(request)
}
