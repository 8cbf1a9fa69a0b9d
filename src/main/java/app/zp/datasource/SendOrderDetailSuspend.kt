/*
 * Wraps orderNo and type in a GoodsOrderDetailParam and requests zpService.getSendOrderDetail
 * through util.getZpRequest with false.
 */
package app.zp.datasource

import com.norritix.zp.data.model.GoodsOrderDetailParam

internal suspend fun ServiceBundle.sendOrderDetailSuspend(orderNo: String, type: Int) =
    zpService.getSendOrderDetail(
        util.getZpRequest(GoodsOrderDetailParam(orderNo, type), false)
    )
