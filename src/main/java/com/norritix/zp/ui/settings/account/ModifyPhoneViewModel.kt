package com.norritix.zp.ui.settings.account

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.settings.activity.ModifyPhoneUiModel
import event.Event
import kotlinx.coroutines.launch
import app.settings.activity.changePhone
import app.settings.activity.requestVerifyCode
import app.repository.UserRepository

class ModifyPhoneViewModel(val userRepository: UserRepository) : ViewModel() {

    val uiState = MutableLiveData<ModifyPhoneUiModel>()

    fun getVerifyCode(phone: String) {
        viewModelScope.launch {
            // Progress is emitted before the request so loading appears at once. viewModelScope
            // runs on the main thread, where setting value is allowed.
            // The step posts progress, then the success or error event.
            requestVerifyCode(phone)
        }
    }

    fun modifyPhone(phone: String, verifyCode: String) {
        viewModelScope.launch {
            changePhone(phone, verifyCode)
        }
    }

    fun updateUiState(
        showProgress: Boolean = false,
        getVerifyCodeSuccess: Event<Unit>? = null,
        getVerifyCodeError: Event<String>? = null,
        modifyPhoneSuccess: Event<Unit>? = null,
        modifyPhoneError: Event<String>? = null
    ) {
        // Every emission builds a fresh model from defaults, so any flag not passed is reset. For
        // example, a success emission also turns showProgress off.
        val uiModel = ModifyPhoneUiModel(showProgress, getVerifyCodeSuccess, getVerifyCodeError, modifyPhoneSuccess, modifyPhoneError)
        uiState.value = uiModel
    }

}
