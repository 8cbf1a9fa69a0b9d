/*
 * Loads a goods detail through NetworkUtils.commonApiCall and posts either the detail or a
 * code-and-message pair as a one-shot event on the view model.
 */
package app.goods.ui

import com.norritix.zp.ui.goods.GoodsDetailViewModel
import event.Event
import result.Result2
import zp.network.NetworkUtils
import app.zp.datasource.getGoodsDetail as goodsDetailCall

suspend fun getGoodsDetail(viewModel: GoodsDetailViewModel, goodsId: String) {
    val dataSource = viewModel.goodsRepository.api
    when (val result = NetworkUtils.commonApiCall { goodsDetailCall(goodsId, dataSource) }) {
        is Result2.Success -> {
            val goodsDetail = result.data.data
            if (goodsDetail != null) {
                viewModel.updateState(getGoodsDetailSuccess = Event(goodsDetail))
            } else {
                // A Success without data is reported with code -1 and a fixed message, so it has
                // the same Pair shape as the Error branch.
                viewModel.updateState(getGoodsDetailError = Event(-1 to "网络开小差了~"))
            }
        }
        is Result2.Error -> {
            viewModel.updateState(getGoodsDetailError = Event(result.code to result.errorMessage))
        }
    }
}
