/*
 * Fetches an express price through the goods repository's api and publishes the outcome through
 * updateState as a one-shot success or error event.
 */
package app.express

import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.ExpressPriceParam
import com.norritix.zp.data.model.ZpResponse
import com.norritix.zp.ui.flow.ReservationExpressViewModel
import app.zp.datasource.ExpressPriceSuspend
import event.Event
import zp.network.NetworkUtils
import result.Result2

suspend fun ReservationExpressViewModel.getExpressPrice(params: ExpressPriceParam) {
    val dataSource = goodsRepository.api
    val result = NetworkUtils.commonApiCall { ExpressPriceSuspend(dataSource, params) }
    if (result is Result2.Success<*>) {
        // A successful call whose payload is null still counts as a failure and is reported with a
        // fixed error message.
        val data = (result.data as ZpResponse<*>).data as ExpressPriceData?
        if (data != null) {
            updateState(getExpressPriceSuccess = Event(data))
        } else {
            updateState(getExpressPriceError = Event("网络开小差了~"))
        }
    } else if (result is Result2.Error) {
        // Result kinds other than Success and Error leave the state unchanged.
        updateState(getExpressPriceError = Event(result.errorMessage))
    }
}
