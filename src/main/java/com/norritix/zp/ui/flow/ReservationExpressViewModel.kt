/*
 * Keeps the reservation-express screen's state in one LiveData that each updateState call replaces
 * whole. Callers pass only the results they have, and every other slot defaults to false or null,
 * so a new value never carries over an earlier result. zpRepository is only a constructor
 * parameter and is not stored.
 */
package com.norritix.zp.ui.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData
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
     * Assigns LiveData.value directly, which is allowed only on the main thread, and observers see
     * just the latest model.
     */
    fun updateState(
        loading: Boolean = false,
        res1: Event<SendGoodsData>? = null,
        res2: Event<String>? = null,
        getReceiveOrderDetailSuccess: Event<ReceiveGoodsData>? = null,
        getReceiveOrderDetailError: Event<String>? = null,
        getExpressPriceSuccess: Event<ExpressPriceData>? = null,
        getExpressPriceError: Event<String>? = null,
        res7: Event<Int>? = null,
        res8: Event<String>? = null,
        res9: Event<Pair<Int, Int>>? = null,
        res10: Event<String>? = null
    ) {
        // The steps name the send-order, confirm and reservation results by position (res1 …).
        // The last four model slots are always null from this method.
        state.value = ReservationExpressUiModel(
            loading,
            res1,
            res2,
            getReceiveOrderDetailSuccess,
            getReceiveOrderDetailError,
            getExpressPriceSuccess,
            getExpressPriceError,
            res7,
            res8,
            res9,
            res10,
            null,
            null,
            null,
            null
        )
    }
}
