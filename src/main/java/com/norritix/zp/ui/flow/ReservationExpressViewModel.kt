package com.norritix.zp.ui.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.OrderData
import com.norritix.zp.data.model.ReservationOrderDetail
import event.Event
import app.express.ReservationExpressUiModel
import app.repository.CommentRepository
import app.repository.GoodsRepository

class ReservationExpressViewModel(
    zpRepository: CommentRepository,
    val goodsRepository: GoodsRepository
) : ViewModel() {

    val state = MutableLiveData<ReservationExpressUiModel>()

    /**
     * Each call builds a fresh model. Any result not passed here is reset to null.
     */
    fun updateState(
        showProgress: Boolean = false,
        sendOrderDetailSuccess: Event<ReservationOrderDetail>? = null,
        sendOrderDetailError: Event<String>? = null,
        receiveOrderDetailSuccess: Event<ReservationOrderDetail>? = null,
        receiveOrderDetailError: Event<String>? = null,
        expressPriceSuccess: Event<ExpressPriceData>? = null,
        expressPriceError: Event<String>? = null,
        orderConfirmSuccess: Event<OrderData>? = null,
        orderConfirmError: Event<String>? = null,
        reservationExpressSuccess: Event<String>? = null,
        reservationExpressError: Event<String>? = null
    ) {
        // The last four model slots are always null from this method.
        state.value = ReservationExpressUiModel(
            showProgress,
            sendOrderDetailSuccess,
            sendOrderDetailError,
            receiveOrderDetailSuccess,
            receiveOrderDetailError,
            expressPriceSuccess,
            expressPriceError,
            orderConfirmSuccess,
            orderConfirmError,
            reservationExpressSuccess,
            reservationExpressError,
            null,
            null,
            null,
            null
        )
    }
}
