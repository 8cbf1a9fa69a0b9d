/*
 * Fetches send goods detail for one goods id from the goods repository, then stores the outcome in
 * the view model's state as sendGoods or sendError.
 */
package app.goodsstate

import com.norritix.zp.ui.flow.state.OrderDetailViewModel
import app.zp.datasource.sendOrderDetailSuspend
import event.Event
import result.Result2
import zp.network.NetworkUtils

internal class SendOrderDetail(
    private val viewModel: OrderDetailViewModel,
    private val goodsId: String
) {
suspend operator fun invoke() {
    val dataSource = viewModel.goodsRepository.api
    val result = NetworkUtils.commonApiCall { dataSource.sendOrderDetailSuspend(goodsId, 1) }
    // A success without data falls back to a fixed message, an Error passes its own message on,
    // and any other result changes nothing.
    if (result is Result2.Success) {
        val sendGoods = result.data.data
        if (sendGoods != null) {
            viewModel.updateState(sendGoods = Event(sendGoods))
        } else {
            viewModel.updateState(sendError = Event("网络开小差了~"))
        }
    } else if (result is Result2.Error) {
        viewModel.updateState(sendError = Event(result.errorMessage))
    }
}
}
