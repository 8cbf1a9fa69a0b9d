/*
 * Runs express-booking requests in viewModelScope and reports each outcome through one LiveData of
 * UiState. Every public method launches a coroutine, awaits a GoodsRepository result, and maps
 * Success or Failure onto a single success or error Event. All emissions go through updateState,
 * which builds a fresh UiState, so any flag or event not passed in becomes false or null.
 * orderConfirm and appointExpress first emit a loading state through resetState, but
 * getExpressPrice does not. Some values the caller supplies are not sent to the server and only
 * come back inside success events.
 */
package com.norritix.zp.ui.flow

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.model.AppointmentTimeData
import com.norritix.zp.data.model.ExpressAddress
import com.norritix.zp.data.model.ExpressPriceData
import com.norritix.zp.data.model.ExpressPriceParam
import com.norritix.zp.data.model.SelfHelpPickAddress
import event.Event
import kotlinx.coroutines.launch
import app.repository.GoodsRepository
import app.repository.CommentRepository as ZpRepository
import result.Result as ApiResult
import state.UiState

class AppointExpressViewModel(
    private val zpRepository: ZpRepository,
    private val goodsRepository: GoodsRepository
) : ViewModel() {

    /**
     * The whole value is replaced on every update, so each emission carries at most the one event
     * its caller passed.
     */
    val uiState = MutableLiveData<UiState>()

    // Shows the loading state and clears all pending events
    private fun resetState() {
        updateState(isLoading = true)
    }

    /**
     * Builds a complete UiState from named arguments. Because of the defaults, a caller names only
     * the event it fires, and isLoading falls back to false, which ends any loading shown by
     * resetState.
     */
    private fun updateState(
        isLoading: Boolean = false,
        showFetchAppointmentTimeDataEvent: Event<AppointmentTimeData>? = null,
        showFetchAppointmentTimeDataErrorEvent: Event<String>? = null,
        showFetchSelfHelpPickAddressesEvent: Event<List<SelfHelpPickAddress>>? = null,
        showFetchSelfHelpPickAddressesErrorEvent: Event<String>? = null,
        showFetchExpressPriceDataEvent: Event<ExpressPriceData>? = null,
        showFetchExpressPriceDataErrorEvent: Event<String>? = null,
        showOrderConfirmSuccessEvent: Event<Int>? = null,
        showOrderConfirmErrorEvent: Event<String>? = null,
        showAppointExpressSuccessEvent: Event<Pair<Int, Int>>? = null,
        showAppointExpressErrorEvent: Event<String>? = null,
        showSetDefaultAddressSuccessEvent: Event<List<SelfHelpPickAddress>>? = null,
        showSetDefaultAddressErrorEvent: Event<String>? = null,
        showAddSelfHelpPickAddressSuccessEvent: Event<List<SelfHelpPickAddress>>? = null,
        showAddSelfHelpPickAddressErrorEvent: Event<String>? = null,
    ) {
        // Assigning value rather than calling postValue needs the main thread. viewModelScope
        // launches on the main dispatcher, so the coroutines below meet this.
        uiState.value =
            UiState(
                isLoading = isLoading,
                showFetchAppointmentTimeDataEvent = showFetchAppointmentTimeDataEvent,
                showFetchAppointmentTimeDataErrorEvent = showFetchAppointmentTimeDataErrorEvent,
                showFetchSelfHelpPickAddressesEvent = showFetchSelfHelpPickAddressesEvent,
                showFetchSelfHelpPickAddressesErrorEvent =
                showFetchSelfHelpPickAddressesErrorEvent,
                showFetchExpressPriceDataEvent = showFetchExpressPriceDataEvent,
                showFetchExpressPriceDataErrorEvent = showFetchExpressPriceDataErrorEvent,
                showOrderConfirmSuccessEvent = showOrderConfirmSuccessEvent,
                showOrderConfirmErrorEvent = showOrderConfirmErrorEvent,
                showAppointExpressSuccessEvent = showAppointExpressSuccessEvent,
                showAppointExpressErrorEvent = showAppointExpressErrorEvent,
                showSetDefaultAddressSuccessEvent = showSetDefaultAddressSuccessEvent,
                showSetDefaultAddressErrorEvent = showSetDefaultAddressErrorEvent,
                showAddSelfHelpPickAddressSuccessEvent = showAddSelfHelpPickAddressSuccessEvent,
                showAddSelfHelpPickAddressErrorEvent = showAddSelfHelpPickAddressErrorEvent
            )
    }

    fun getExpressPrice(expressPriceParam: ExpressPriceParam?) {
        // There is no resetState here, so no loading emission precedes the price fetch.
        viewModelScope.launch {
            when (val result = goodsRepository.fetchExpressPrice(expressPriceParam)) {
                is ApiResult.Success -> {
                    // Success wraps a response whose inner data can be null. A null body is
                    // reported as an error with a fixed message rather than as a price.
                    val expressPriceData = result.data.data
                    if (expressPriceData != null) {
                        updateState(
                            showFetchExpressPriceDataEvent = Event(expressPriceData)
                        )
                    } else {
                        updateState(
                            showFetchExpressPriceDataErrorEvent = Event("网络开小差了~")
                        )
                    }
                }
                is ApiResult.Failure -> {
                    updateState(
                        showFetchExpressPriceDataErrorEvent = Event(result.message)
                    )
                }
            }
        }
    }

    fun orderConfirm(
        orderId: String,
        address: ExpressAddress,
        status: Int,
        appointmentTimeParam: Int?,
        remark: String?
    ) {
        viewModelScope.launch {
            // Loading is shown before the request, and the updateState that follows the result
            // turns it off.
            resetState()
            // Arguments go as orderId, address, remark, then the time value, which is not the
            // order of this method's parameters. status is not sent and is only echoed in the
            // success event.
            when (val result = goodsRepository.orderConfirm(orderId, address, remark, appointmentTimeParam)) {
                is ApiResult.Success -> updateState(
                    showOrderConfirmSuccessEvent = Event(status)
                )
                is ApiResult.Failure -> updateState(
                    showOrderConfirmErrorEvent = Event(result.message)
                )
            }
        }
    }

    /**
     * startMills and endMills go to the repository as the pickup window, and requestType may be
     * null.
     */
    fun appointExpress(
        goodsId: String,
        startMills: Long,
        endMills: Long,
        address: ExpressAddress,
        dayIndex: Int,
        timeIndex: Int,
        requestType: String?
    ) {
        viewModelScope.launch {
            resetState()
            // dayIndex and timeIndex are not sent. On success they return as a Pair, so day 1 and
            // slot 3 give Event(Pair(1, 3)), telling the observer which selection was booked.
            when (val result = goodsRepository.appointExpress(goodsId, startMills, endMills, address, requestType)) {
                is ApiResult.Success -> updateState(
                    showAppointExpressSuccessEvent = Event(Pair(dayIndex, timeIndex))
                )
                is ApiResult.Failure -> updateState(
                    showAppointExpressErrorEvent = Event(result.message)
                )
            }
        }
    }
}
