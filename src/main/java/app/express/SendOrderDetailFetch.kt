/*
 * Loads one order's send detail through the API and reports to the view model: a non-null payload
 * goes to res1, while a null payload or an API error message goes to res2.
 */
package app.express

import com.norritix.zp.ui.flow.ReservationExpressViewModel
import app.zp.datasource.sendOrderDetailSuspend
import event.Event
import zp.network.commonApiCall
import result.Result2

suspend fun sendOrderDetailFetch(viewModel: ReservationExpressViewModel, orderId: String) {
    // Unlike the other requests here, no loading state is set before this call.
    val result = commonApiCall(
        block = { viewModel.goodsRepository.api.sendOrderDetailSuspend(orderId, 1) }
    )
    when (result) {
        is Result2.Success -> {
            val data = result.data.data
            if (data != null) {
                viewModel.updateState(res1 = Event(data))
            } else {
                viewModel.updateState(res2 = Event("网络开小差了~"))
            }
        }
        is Result2.Error -> {
            viewModel.updateState(res2 = Event(result.errorMessage))
        }
        else -> {}
    }
}
