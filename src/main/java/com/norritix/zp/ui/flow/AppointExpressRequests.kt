package com.norritix.zp.ui.flow

import app.network.getResponse
import app.repository.GoodsRepository
import app.zp.datasource.ExpressPriceSuspend
import app.zp.datasource.OrderConfirmCoroutine
import app.zp.datasource.ReservationExpressSuspend
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ExpressPriceParam

// The express calls of AppointExpressViewModel, each as a result.Result of the whole response.

/** v1/app/express/price. A null parameter fails as a request error. */
suspend fun GoodsRepository.fetchExpressPrice(param: ExpressPriceParam?) =
    getResponse { ExpressPriceSuspend(api, requireNotNull(param)) }

/** v1/app/order/confirm: the receiver's address, a remark and the chosen time. */
suspend fun GoodsRepository.orderConfirm(
    orderId: String,
    address: ExpressAddress,
    remark: String?,
    appointmentTimeParam: Int?,
) = getResponse { OrderConfirmCoroutine(orderId, address, remark.orEmpty(), appointmentTimeParam, api)() }

/** v1/app/express/order/create: books the pick-up of [goodsId] between the two times. */
suspend fun GoodsRepository.appointExpress(
    goodsId: String,
    startMills: Long,
    endMills: Long,
    address: ExpressAddress,
    requestType: String?,
) = getResponse { ReservationExpressSuspend(goodsId, startMills, endMills, address, requestType.orEmpty(), api) }
