/*
 * Holds the settings screen's state and starts the update-info, self-update check and logout work
 * in viewModelScope, passing itself to continuation functions defined outside the class. Results
 * reach the screen through settingsState, and publishState builds each one as a whole new
 * SettingUiModel. One emission carries the progress flag plus at most one value of each one-shot
 * Event.
 */
package com.norritix.zp.ui.settings

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.model.UpdateUserInfoParam
import kotlinx.coroutines.launch
import setting.logoutContinuation
import setting.updateSelfNewContinuation
import setting.updateUserInfoContinuation
import com.norritix.zp.data.model.UpdateSelfData
import event.Event
import app.repository.UserRepository
import setting.SettingUiModel

class SettingViewModel(val userRepository: UserRepository) : ViewModel() {

    val settingsState = MutableLiveData<SettingUiModel>()

    /**
     * Public flags that are neither read nor written inside this class.
     */
    var needsRefresh = false
    var isBusy: Boolean = false

    /**
     * Sends a [SettingUiModel] to [settingsState].
     */
    fun publishState(
        showProgress: Boolean = false,
        updateSuccess: Event<Unit>? = null,
        updateError: Event<String>? = null,
        logout: Event<Unit>? = null,
        updateSelfResponse: Event<UpdateSelfData>? = null,
        updateSelfError: Event<String>? = null
    ) {
        val settingsModel = SettingUiModel(
            showProgress = showProgress,
            updateSuccess = updateSuccess,
            updateError = updateError,
            logout = logout,
            updateSelfResponse = updateSelfResponse,
            updateSelfError = updateSelfError
        )
        // Setting value must happen on the main thread. Every argument left out defaults to false
        // or null, so a call with no arguments clears progress and all events.
        settingsState.value = settingsModel
    }

    /** Sends the changed fields (isPrivate or goodsBarrage) to edituser. */
    fun updateUserInfo(param: UpdateUserInfoParam) {
        // Work launched in viewModelScope is cancelled when the ViewModel is cleared.
        viewModelScope.launch { updateUserInfoContinuation(this@SettingViewModel, param) }
    }

    /** Asks the server for a newer version. */
    fun updateSelfNew() {
        viewModelScope.launch { updateSelfNewContinuation(this@SettingViewModel) }
    }

    fun logout() {
        viewModelScope.launch { logoutContinuation(this@SettingViewModel) }
    }
}
