/*
 * Sends the account-cancellation request through UserRepository and exposes its progress and
 * outcome as LiveData of CancelAccountUiModel, which the confirmation activity observes.
 */
package com.norritix.zp.ui.settings.account

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import result.Result2 as Result
import app.repository.UserRepository
import app.settings.activity.CancelAccountUiModel
import event.Event
import kotlinx.coroutines.launch

class CancelAccountViewModel(val userRepository: UserRepository) : ViewModel() {

    private val _uiState = MutableLiveData<CancelAccountUiModel>()
    val uiState : LiveData<CancelAccountUiModel> = _uiState

    /**
     * Posts a progress state first, then one state with either a success event or the repository's
     * error message.
     */
    fun cancelAccount(reason: String) = viewModelScope.launch {
        postState(showProgress = true)
        when (val result = userRepository.cancelAccount(reason)) {
            is Result.Success -> {
                postState(cancelAccountSuccess = Event(Unit))
            }
            is Result.Error -> {
                postState(cancelAccountError = Event(result.errorMessage))
            }
        }
    }

    fun postState(
        showProgress: Boolean = false,
        cancelAccountSuccess: Event<Unit>? = null,
        cancelAccountError: Event<String>? = null,
    ) {
        // Each call builds a whole new model, so fields left out fall back to their defaults; the
        // success post, for example, clears showProgress.
        _uiState.postValue(CancelAccountUiModel(showProgress, cancelAccountSuccess, cancelAccountError))
    }
}
