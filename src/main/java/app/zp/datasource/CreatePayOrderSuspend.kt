/*
 * Wraps the pay-order arguments, with subject and amount possibly null, in a CreatePayOrderParam
 * and calls zpService.createPayOrder.
 */
package app.zp.datasource

import com.norritix.zp.data.model.CreatePayOrderParam

internal suspend fun ServiceBundle.createPayOrderSuspend(
    payChannel: Int,
    orderNo: String,
    subject: String?,
    amount: Int?,
) = zpService.createPayOrder(
    util.getZpRequest(CreatePayOrderParam(payChannel, orderNo, subject, amount), false)
)
