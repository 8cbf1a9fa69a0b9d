/*
 * Confirms an order's delivery address through the API and reports to the view model: success
 * publishes the caller's amount as a res7 event, and an error publishes its message as res8. The
 * extension function launches the request in viewModelScope, so callers need not be coroutines.
 */
package app.express

import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.ui.flow.ReservationExpressViewModel
import app.zp.datasource.OrderConfirmCoroutine
import event.Event
import zp.network.commonApiCall
import result.Result2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun orderConfirmRequest(
    viewModel: ReservationExpressViewModel,
    orderId: String,
    expressAddress: ExpressAddress?,
    expressCode: String,
    sendKey: Int?,
    amount: Int
) {
    viewModel.updateState(loading = true)
    // A null expressAddress throws at the !! before commonApiCall runs, so no request is sent.
    val result = commonApiCall(
        block = OrderConfirmCoroutine(orderId, expressAddress!!, expressCode, sendKey, viewModel.goodsRepository.api)::invoke
    )
    when (result) {
        is Result2.Success -> viewModel.updateState(res7 = Event(amount))
        is Result2.Error -> viewModel.updateState(res8 = Event(result.errorMessage))
        else -> {}
    }
}

/** Sends the receiver's address confirmation; the result comes as orderConfirmSuccess (plan) or an error. */
fun ReservationExpressViewModel.orderConfirm(
    orderId: String,
    address: ExpressAddress,
    remark: String?,
    quantity: Int,
    plan: Int
) {
    // Arguments map by position: remark becomes expressCode, quantity becomes sendKey, and plan
    // becomes the amount echoed on success.
    viewModelScope.launch { orderConfirmRequest(this@orderConfirm, orderId, address, remark.orEmpty(), quantity, plan) }
}
