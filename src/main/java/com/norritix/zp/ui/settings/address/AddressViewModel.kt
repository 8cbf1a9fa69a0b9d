/*
 * Keeps the address-book screen state in one LiveData and saves an address through the repository
 * API. Each setState call builds a whole new AddressBookUiModel from its arguments, so one-shot
 * results travel as Event values. updateAddress runs on viewModelScope. It first posts a progress
 * state, then calls addAddress inside commonApiCall. On success it posts the address with the id
 * the server returned; on error it posts the error message.
 */
package com.norritix.zp.ui.settings.address

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.model.Address
import com.norritix.zp.data.model.AddressId
import com.norritix.zp.data.model.AddressList
import com.norritix.zp.data.model.ZpResponse
import event.Event
import kotlinx.coroutines.launch
import zp.network.commonApiCall
import okhttp3.OkHttpClient
import app.repository.CommentRepository
import result.Result2
import app.address.AddressBookUiModel
import app.address.getCityDataCoroutine

class AddressViewModel(val zpRepository: CommentRepository, val okHttpClient: OkHttpClient) :
    ViewModel() {

    val uiState = MutableLiveData<AddressBookUiModel>()

    /**
     * Every call replaces the whole state, and any argument left out falls back to its default.
     * For example, setState(showProgress = true) also clears an earlier updateSuccess or
     * updateError.
     */
    fun setState(
        showProgress: Boolean = false,
        dataSource: Event<String>? = null,
        dataSourceError: Event<String>? = null,
        addressListResponse: Event<Result2<ZpResponse<AddressList>>>? = null,
        updateSuccess: Event<Address>? = null,
        updateError: Event<String>? = null
    ) {
        val state = AddressBookUiModel(
            showProgress,
            dataSource,
            dataSourceError,
            addressListResponse,
            updateSuccess,
            updateError
        )
        uiState.value = state
    }

    /** Loads the region (city list) JSON into dataSource, or an error into dataSourceError */
    suspend fun getRegionData(url: String) = getCityDataCoroutine(url, this)

    fun updateAddress(address: Address) {
        viewModelScope.launch {
            setState(showProgress = true)
            val result = commonApiCall { zpRepository.api.service.addAddress(zpRepository.api.util.getZpRequest(address, false)) }
            when (result) {
                is Result2.Success -> {
                    // The payload is read as a ZpResponse. When its data is null, address.id is
                    // set to null; otherwise the data is read as an AddressId.
                    val response = result.data as ZpResponse<*>
                    val id = if (response.data != null) response.data as AddressId else null
                    // The caller's own Address object is changed in place, and that same object is
                    // posted in the success event.
                    address.id = id?.id
                    setState(updateSuccess = Event(address))
                }
                is Result2.Error -> {
                    setState(updateError = Event(result.errorMessage))
                }
                else -> {
                    // noop
                }
            }
        }
    }
}
