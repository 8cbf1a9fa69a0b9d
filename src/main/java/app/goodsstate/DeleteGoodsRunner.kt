/*
 * Deletes a batch of goods, with an optional compensation id, and reports the result to the view
 * model as a one-shot event.
 */
package app.goodsstate

import event.Event
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.deleteGoods

class DeleteGoodsRunner(
    private val model: GoodsStateListViewModel,
    private val goodsIds: List<String>,
    private val compensateId: Int?,
) {
    suspend fun run() {
        model.setLoading()
        val api = model.goodsRepository.api
        // compensateId may be null and is passed through unchanged; the api is handed over as the
        // last argument.
        when (val result = commonApiCall { deleteGoods(goodsIds, compensateId, api) }) {
            is Result2.Success -> model.updateState(deleteGoodsSuccess = Event(Unit))
            is Result2.Error -> model.updateState(deleteGoodsError = Event(result.errorMessage))
        }
    }
}
