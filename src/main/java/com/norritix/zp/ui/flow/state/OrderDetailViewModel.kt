package com.norritix.zp.ui.flow.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.goodsstate.OrderDetailState
import app.repository.GoodsRepository

class OrderDetailViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val orderDetailLiveData = MutableLiveData<OrderDetailState>()

    companion object {
        // Builds a fresh state whose first field is always false. Omitted events are null, and
        // nothing is kept from the previous state.
        @JvmStatic
        fun updateState(
            viewModel: OrderDetailViewModel,
            sendGoodsSuccess: Event? = null,
            sendGoodsError: Event? = null,
            receiveGoodsSuccess: Event? = null,
            receiveGoodsError: Event? = null
        ) {
            val newState = OrderDetailState(
                false,
                sendGoodsSuccess,
                sendGoodsError,
                receiveGoodsSuccess,
                receiveGoodsError
            )
            viewModel.orderDetailLiveData.k(newState)
        }
    }

}
