/*
 * Closes a batch of goods through the API and reports the outcome to the view model as a one-shot
 * success or error event.
 */
package app.goodsstate

import event.Event
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.closeGoods

class CloseGoodsRunner(
    private val model: GoodsStateListViewModel,
    private val goodsIds: List<String>,
) {
    suspend fun run() {
        model.setLoading()
        val api = model.goodsRepository.api
        // commonApiCall turns the request into a Result2, and an error puts its message into
        // closeGoodsError.
        when (val result = commonApiCall { api.closeGoods(goodsIds) }) {
            is Result2.Success -> model.updateState(closeGoodsSuccess = Event(Unit))
            is Result2.Error -> model.updateState(closeGoodsError = Event(result.errorMessage))
        }
    }
}
