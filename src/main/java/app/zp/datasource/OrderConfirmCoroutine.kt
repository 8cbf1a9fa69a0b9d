/*
 * Packs order number, address, remark and coupon id into OrderConfirmParam, builds the request via
 * util, and awaits service.orderConfirm.
 */
package app.zp.datasource

import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.OrderConfirmParam

class OrderConfirmCoroutine(
    private val orderNo:String,
    private val address: ExpressAddress,
    private val remark:String,
    private val couponId:Int?,
    private val dataSource: ServiceBundle,
) {
    suspend operator fun invoke() = dataSource.service.orderConfirm(
        dataSource.util.getZpRequest(OrderConfirmParam(orderNo, address, remark, couponId), false))
}
