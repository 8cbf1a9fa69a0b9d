/*
 * Builds and publishes OrderDetailState values for an order's send or receive side.
 * loadOrderDetail hands the work to a SendOrderDetail or ReceiveOrderDetail loader, and
 * updateState turns given data or error events into a fresh state.
 */
package com.norritix.zp.ui.flow.state

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.goodsstate.ReceiveOrderDetail
import app.goodsstate.SendOrderDetail
import kotlinx.coroutines.launch
import event.Event
import app.goodsstate.OrderDetailState
import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.SendGoodsData
import app.repository.GoodsRepository

class OrderDetailViewModel(val goodsRepository: GoodsRepository) : ViewModel() {

    val orderDetailLiveData = MutableLiveData<OrderDetailState>()

    fun updateState(
        sendGoods: Event<SendGoodsData>? = null,
        sendError: Event<String>? = null,
        receiveGoods: Event<ReceiveGoodsData>? = null,
        receiveError: Event<String>? = null
    ) {
        // The first field is always false, and every event not passed is null, so each state
        // carries only the events of one call.
        val newState = OrderDetailState(
            false,
            sendGoods,
            sendError,
            receiveGoods,
            receiveError
        )
        orderDetailLiveData.value = newState
    }

    /**
     * Loads the detail of an order (receiver side, by order id) or of my goods (sender side, by
     * goods id); the result arrives in orderDetailLiveData.
     */
    fun loadOrderDetail(id: String, isGoodsId: Boolean) {
        // Runs in viewModelScope, so the load is cancelled when the view model is cleared; the
        // chosen loader is built with this view model and the id and then invoked.
        viewModelScope.launch {
            if (isGoodsId) SendOrderDetail(this@OrderDetailViewModel, id)() else ReceiveOrderDetail(this@OrderDetailViewModel, id)()
        }
    }

}
