/*
 * Loads goods barrage data through NetworkUtils.commonApiCall and publishes the result on the view
 * model, as a barrageData event or as an error event.
 */
package app.goods.ui

import event.Event
import zp.network.NetworkUtils
import result.Result2
import app.zp.datasource.getGoodsBarrage
import com.norritix.zp.data.model.GoodsBarrageData
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.ui.goods.GoodsBarrageViewModel

@Suppress("UNCHECKED_CAST")
suspend fun fetchGoodsBarrage(viewModel: GoodsBarrageViewModel) {
    val dataSource = viewModel.goodsRepository.api
    when (val result = NetworkUtils.commonApiCall(
        block = { getGoodsBarrage(dataSource) }
    )) {
        is Result2.Success -> {
            val data = result.data.data
            if (data != null) {
                viewModel.emitUiState(barrageData = Event(data))
            } else {
                viewModel.emitUiState(error = Event("网络开小差了~"))
            }
        }
        is Result2.Error -> viewModel.emitUiState(error = Event(result.errorMessage))
    }
}
