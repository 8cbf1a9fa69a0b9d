/*
 * Requests an express price through the goods repository API and posts either the price or an
 * error message as a one-time event.
 */
package app.calculator

import event.Event
import com.norritix.zp.data.model.ExpressPriceParam
import com.norritix.zp.dialog.goods.CalculatorViewModel
import result.Result2
import zp.network.commonApiCall
import app.zp.datasource.ExpressPriceSuspend

class ExpressPriceFetch(private val viewModel: CalculatorViewModel, private val param: ExpressPriceParam) {

    suspend fun fetch() {
        val service = viewModel.goodsRepository.api
        // 执行网络请求
        when (val response = commonApiCall { ExpressPriceSuspend(service, param) }) {
            is Result2.Success -> {
                // A successful call whose payload is null gets the same fixed message as a network
                // failure.
                response.data.data?.let { data ->
                    viewModel.postState(expressPrice = Event(data))
                    return@fetch
                }
                // 错误处理
                viewModel.postState(expressPriceError = Event("网络开小差了~"))
            }
            is Result2.Error -> viewModel.postState(expressPriceError = Event(response.errorMessage))
        }
    }
}
