/*
 * Fetches the address list by type and keyword, with a null keyword sent as empty, and publishes
 * the wrapped result as an event.
 */
package app.address

import app.zp.datasource.GetAddressListSuspend
import zp.network.NetworkUtils
import com.norritix.zp.ui.settings.address.AddressViewModel
import event.Event

suspend fun getAddressListCoroutine(viewModel: AddressViewModel, type: Int, keyword: String?) {
    val response = NetworkUtils.commonApiCall {
        GetAddressListSuspend(type, keyword ?: "", viewModel.zpRepository.api)
    }

    viewModel.setState(addressListResponse = Event(response))
}
