/*
 * Wraps orderId in an OrderIdParam and calls zpService.getExpressFootprint with the built request.
 */
package app.zp.datasource

import com.norritix.zp.data.model.OrderIdParam

internal suspend fun ServiceBundle.expressFootprintSuspend(orderId: String) =
    zpService.getExpressFootprint(util.getZpRequest(OrderIdParam(orderId), false))
