package app.zp.datasource

import com.norritix.zp.data.model.OrderIdParam

/**
 * 取消确认收货
 */
suspend fun ZpDataSource.cancelReceiveGoods(orderId: String) =
    service.cancelReceiveGoods(util.getZpRequest(OrderIdParam(orderId), false))
