/*
 * Bundles a progress flag with a nullable success and error Event pair for each of seven
 * operations, from order details and pricing through payment and order checks.
 */
package app.express

import com.norritix.zp.data.model.CreatePayOrderData
import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData
import event.Event

/**
 * checkOrderSuccess delivers Unit, so it signals only that the check succeeded, while
 * reservationExpressSuccess delivers two Int values as a Pair.
 */
data class ReservationExpressUiModel(
    val showProgress: Boolean,
    val sendOrderDetailSuccess: Event<SendGoodsData>?,
    val sendOrderDetailError: Event<String>?,
    val receiveOrderDetailSuccess: Event<ReceiveGoodsData>?,
    val receiveOrderDetailError: Event<String>?,
    val expressPriceSuccess: Event<ExpressPriceData>?,
    val expressPriceError: Event<String>?,
    val orderConfirmSuccess: Event<Int>?,
    val orderConfirmError: Event<String>?,
    val reservationExpressSuccess: Event<Pair<Int, Int>>?,
    val reservationExpressError: Event<String>?,
    val createPayOrderSuccess: Event<CreatePayOrderData>?,
    val createPayOrderError: Event<String>?,
    val checkOrderSuccess: Event<Unit>?,
    val checkOrderError: Event<String>?
)
