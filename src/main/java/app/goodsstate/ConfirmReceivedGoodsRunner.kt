/*
 * Confirms that one item of goods was received and reports the result to the view model as a
 * one-shot success or error event.
 */
package app.goodsstate

import event.Event
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.confirmReceivedGoods

class ConfirmReceivedGoodsRunner(
    private val model: GoodsStateListViewModel,
    private val goodsId: String,
) {
    suspend fun run() {
        model.setLoading()
        val api = model.goodsRepository.api
        // Loading is set before this call, and each Result2 branch then updates exactly one event
        // field.
        when (val result = commonApiCall { api.confirmReceivedGoods(goodsId) }) {
            is Result2.Success -> model.updateState(confirmReceivedGoodsSuccess = Event(Unit))
            is Result2.Error -> model.updateState(confirmReceivedGoodsError = Event(result.errorMessage))
        }
    }
}
