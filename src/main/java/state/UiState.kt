package state

import com.norritix.zp.data.model.AppointmentTimeData
import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.SelfHelpPickAddress
import event.Event

/**
 * One state of the express booking model (com.norritix.zp.ui.flow.AppointExpressViewModel): the
 * loading flag and one success and one error event per request; null means no event.
 */
data class UiState(
    val isLoading: Boolean,
    val showFetchAppointmentTimeDataEvent: Event<AppointmentTimeData>?,
    val showFetchAppointmentTimeDataErrorEvent: Event<String>?,
    val showFetchSelfHelpPickAddressesEvent: Event<List<SelfHelpPickAddress>>?,
    val showFetchSelfHelpPickAddressesErrorEvent: Event<String>?,
    val showFetchExpressPriceDataEvent: Event<ExpressPriceData>?,
    val showFetchExpressPriceDataErrorEvent: Event<String>?,
    val showOrderConfirmSuccessEvent: Event<Int>?,
    val showOrderConfirmErrorEvent: Event<String>?,
    val showAppointExpressSuccessEvent: Event<Pair<Int, Int>>?,
    val showAppointExpressErrorEvent: Event<String>?,
    val showSetDefaultAddressSuccessEvent: Event<List<SelfHelpPickAddress>>?,
    val showSetDefaultAddressErrorEvent: Event<String>?,
    val showAddSelfHelpPickAddressSuccessEvent: Event<List<SelfHelpPickAddress>>?,
    val showAddSelfHelpPickAddressErrorEvent: Event<String>?,
)
