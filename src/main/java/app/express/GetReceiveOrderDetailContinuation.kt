/*
 * Loads the receive-order detail for one order id through the goods repository's api and reports
 * it through updateState as a one-shot success or error event.
 */
package app.express

import com.norritix.zp.data.model.ReceiveGoodsData
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.ui.flow.ReservationExpressViewModel
import app.zp.datasource.ReceiveOrderDetailLambda
import event.Event
import zp.network.NetworkUtils
import result.Result2

suspend fun ReservationExpressViewModel.getReceiveOrderDetail(orderId: String) {
    val dataSource = goodsRepository.api
    val result = NetworkUtils.commonApiCall(block = ReceiveOrderDetailLambda(1, dataSource, orderId)::invoke)
    if (result is Result2.Success<*>) {
        // The response is cast to ZpResponse and its data to ReceiveGoodsData. A null payload
        // becomes an error event with a fixed message, and results that are neither Success nor
        // Error update nothing.
        val data = (result.data as ZpResponse<*>).data as ReceiveGoodsData?
        if (data != null) {
            updateState(getReceiveOrderDetailSuccess = Event(data))
        } else {
            updateState(getReceiveOrderDetailError = Event("网络开小差了~"))
        }
    } else if (result is Result2.Error) {
        updateState(getReceiveOrderDetailError = Event(result.errorMessage))
    }
}
