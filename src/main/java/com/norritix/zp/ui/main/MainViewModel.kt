package com.norritix.zp.ui.main

import androidx.lifecycle.LiveData
import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.main.BindInviteCodeCoroutine
import app.main.InviteUiModel
import app.repository.UserRepository
import com.norritix.zp.data.model.BindInviteData
import event.Event
import kotlinx.coroutines.launch

/** The main screen's state: the result of binding an invite code. */
class MainViewModel(val userRepository: UserRepository) : ViewModel() {

    private val _uiState = MutableLiveData<InviteUiModel?>()
    val uiState: LiveData<InviteUiModel?> get() = _uiState

    /** Posts the outcome of a bind: the bound invite, or the message of a failure. */
    fun postState(bindInviteCode: Event<BindInviteData>? = null, message: Event<String>? = null) {
        _uiState.postValue(InviteUiModel(bindInviteCode, message))
    }

    /** Binds the invite code the user typed. */
    fun inviteCode(code: String) {
        viewModelScope.launch {
            BindInviteCodeCoroutine(this@MainViewModel, code)()
        }
    }
}
