/*
 * Loads a short goods detail by id from the goods API. It posts either a success event with the
 * data or an error event with a message.
 */
package app.goods.ui

import app.zp.datasource.getSimpleGoodsDetail
import com.norritix.zp.ui.goods.GoodsDetailViewModel
import result.Result2
import event.Event
import zp.network.NetworkUtils

/**
 * 简略的物品详情
 */
class SimpleGoodsDetailLoader(private val viewModel: GoodsDetailViewModel, private val goodsId: String) {
    suspend fun load() {
        // This runs before the request, so the reset comes before any new event is posted.
        viewModel.resetState()
        val result = NetworkUtils.commonApiCall { getSimpleGoodsDetail(goodsId, viewModel.goodsRepository.api) }
        when (result) {
            is Result2.Success -> {
                val data = result.data.data
                if (data != null) {
                    viewModel.updateState(getSimpleGoodsDetailSuccess = Event(data))
                } else {
                    // A success with null data is treated as an error with a fixed network
                    // message.
                    viewModel.updateState(getSimpleGoodsDetailError = Event("网络开小差了~"))
                }
            }
            is Result2.Error -> viewModel.updateState(getSimpleGoodsDetailError = Event(result.errorMessage))
        }
    }
}
