/*
 * Immutable screen state: a progress flag plus nullable one-shot events for city data, the address
 * list result and address updates.
 */
package app.address

import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.AddressList
import com.norritix.zp.data.model.ZpResponse
import event.Event
import result.Result2

data class AddressBookUiModel(
    val showProgress: Boolean,
    val dataSource: Event<String>?,
    val dataSourceError: Event<String>?,
    val addressListResponse: Event<Result2<ZpResponse<AddressList>>>?,
    val updateSuccess: Event<Address>?,
    val updateError: Event<String>?,
)
