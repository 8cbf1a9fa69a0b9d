/*
 * Sends a give-up request for one order, identified only by its order id.
 */
package app.zp.datasource

import com.norritix.zp.data.model.OrderIdParam

suspend fun giveUpGoods(dataSource: ServiceBundle, orderId: String)
        = dataSource.service.giveUpGoods(dataSource.util.getZpRequest(OrderIdParam(orderId), false))
