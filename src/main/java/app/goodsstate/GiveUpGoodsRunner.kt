/*
 * Gives up one item of goods through the API and reports success or the error message to the view
 * model as events.
 */
package app.goodsstate

import event.Event
import com.norritix.zp.ui.flow.state.GoodsStateListViewModel
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.giveUpGoods

class GiveUpGoodsRunner(
    private val model: GoodsStateListViewModel,
    private val goodsId: String,
) {
    suspend fun run() {
        model.setLoading()
        val api = model.goodsRepository.api
        // Here the api comes first and the goods id second, unlike the other runners.
        when (val result = commonApiCall { giveUpGoods(api, goodsId) }) {
            is Result2.Success -> model.updateState(giveUpGoodsSuccess = Event(Unit))
            is Result2.Error -> model.updateState(giveUpGoodsError = Event(result.errorMessage))
        }
    }
}
