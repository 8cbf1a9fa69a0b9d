/*
 * Invoking it fetches a received order's detail from the order number and type.
 */
package app.zp.datasource

import com.norritix.zp.data.model.OrderDetailParam

class ReceiveOrderDetailLambda(
    private val type: Int,
    private val dataSource: ServiceBundle,
    private val orderNo: String
) {

    suspend operator fun invoke() =
        dataSource.let {
            // The argument order differs from the constructor, where type comes first, so callers
            // must match each one separately.
            val zpRequest = it.util.getZpRequest(
                OrderDetailParam(orderNo, type),
                false
            )
            it.service.getReceiveOrderDetail(zpRequest)
        }
}
