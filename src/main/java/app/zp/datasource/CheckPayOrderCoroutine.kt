/*
 * Wraps the pay order ID in a request for service.checkPayOrder.
 */
package app.zp.datasource

import com.norritix.zp.data.model.PayOrderIdParam

suspend fun ZpDataSource.checkPayOrder(payOrderId: String) =
    service.checkPayOrder(util.getZpRequest(PayOrderIdParam(payOrderId), false))
