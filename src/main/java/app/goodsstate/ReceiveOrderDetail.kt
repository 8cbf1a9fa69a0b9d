/*
 * Fetches receive goods detail for one order through the view model's goods repository, then
 * writes the outcome into the view model's state as either receiveGoods or receiveError.
 */
package app.goodsstate

import com.norritix.zp.ui.flow.state.OrderDetailViewModel
import app.zp.datasource.ReceiveOrderDetailLambda
import event.Event
import result.Result2
import zp.network.NetworkUtils

internal class ReceiveOrderDetail(
    private val viewModel: OrderDetailViewModel,
    private val orderId: String
) {
suspend operator fun invoke() {
    val dataSource = viewModel.goodsRepository.api
    val result = NetworkUtils.commonApiCall(block = ReceiveOrderDetailLambda(1, dataSource, orderId)::invoke)
    // A success with null data is reported as a fixed fallback message, an Error passes on its own
    // message, and any other result leaves the state unchanged.
    if (result is Result2.Success) {
        val receiveGoods = result.data.data
        if (receiveGoods != null) {
            viewModel.updateState(receiveGoods = Event(receiveGoods))
        } else {
            viewModel.updateState(receiveError = Event("网络开小差了~"))
        }
    } else if (result is Result2.Error) {
        viewModel.updateState(receiveError = Event(result.errorMessage))
    }
}
}
