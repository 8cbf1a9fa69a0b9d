/*
 * Books an express pick-up through the API and reports to the view model: loading is set first,
 * success publishes the start and end hours as a res9 event, and an error publishes its message as
 * res10. The launcher maps Java-friendly parameters onto the suspend request and returns the
 * launched Job.
 */
package app.express

import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.ui.flow.ReservationExpressViewModel
import app.zp.datasource.ReservationExpressSuspend
import event.Event
import zp.network.commonApiCall
import result.Result2
import androidx.lifecycle.viewModelScope
import kotlinx.coroutines.launch

suspend fun reservationExpressRequest(
    viewModel: ReservationExpressViewModel,
    orderId: String,
    expressTime: Long,
    expressTime2: Long,
    expressAddress: ExpressAddress?,
    expressNo: String,
    reservationStartHour: Int,
    reservationEndHour: Int
) {
    viewModel.updateState(loading = true)
    // A null expressAddress throws at the !! inside the block, before ReservationExpressSuspend is
    // built.
    val result = commonApiCall(
        block = { ReservationExpressSuspend(orderId, expressTime, expressTime2, expressAddress!!, expressNo, viewModel.goodsRepository.api) }
    )
    when (result) {
        is Result2.Success -> {
            // The hours are echoed unchanged; for example, a launch with plan 2 and selectedType 5
            // yields Pair(2, 5).
            viewModel.updateState(res9 = Event(Pair(reservationStartHour, reservationEndHour)))
        }
        is Result2.Error -> {
            viewModel.updateState(res10 = Event(result.errorMessage))
        }
        else -> {}
    }
}

/**
 * Books the pick-up from Java callers: launches [reservationExpressRequest] in the view model's
 * scope. A null remark is sent as "".
 */
fun launchReservationExpress(
    viewModel: ReservationExpressViewModel,
    goodsId: String,
    startTime: Long,
    endTime: Long,
    address: ExpressAddress,
    remark: String?,
    plan: Int,
    selectedType: Int
) = viewModel.viewModelScope.launch {
    // By position, goodsId is the orderId, startTime and endTime are the two express times, remark
    // is expressNo, and plan and selectedType are the start and end hours.
    reservationExpressRequest(viewModel, goodsId, startTime, endTime, address, remark.orEmpty(), plan, selectedType)
}
