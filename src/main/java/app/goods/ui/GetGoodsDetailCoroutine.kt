package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailViewModel
import event.Event
import result.Result as ApiResult
import zp.network.safeApiCall

suspend fun getGoodsDetail(viewModel: GoodsDetailViewModel, goodsId: String) {
    val dataSource = viewModel.goodsRepository.remoteDataSource
    when (val result = safeApiCall { dataSource.apiService.getGoodsDetail(goodsId) }) {
        is ApiResult.Success -> {
            val goodsDetail = result.data.data
            // A success response with a null payload is reported as code -1 with the generic
            // network message.
            if (goodsDetail != null) {
                viewModel.updateState(goodsDetail = Event(goodsDetail))
            } else {
                viewModel.updateState(getGoodsDetailFailure = Event(-1 to "网络开小差了~"))
            }
        }
        is ApiResult.Failure -> {
            // Server failures keep their own code and message.
            viewModel.updateState(getGoodsDetailFailure = Event(result.code to result.errorMessage))
        }
    }
}
