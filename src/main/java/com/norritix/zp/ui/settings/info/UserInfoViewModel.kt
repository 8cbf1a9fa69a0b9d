/*
 * Keeps the user-info screen's state in one LiveData and starts the profile update in the view
 * model's coroutine scope. The Activity observes uiState and reacts to the progress, success and
 * error parts that postUiModel sets.
 */
package com.norritix.zp.ui.settings.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch
import app.userinfo.runUpdateUserInfo
import app.repository.UserRepository
import app.userinfo.UserInfoUiModel
import app.util2.AttachmentUploader

class UserInfoViewModel(val userRepository: UserRepository) : ViewModel() {

    lateinit var mUploadAttachmentManager: AttachmentUploader

    val uiState = MutableLiveData<UserInfoUiModel>()

    fun postUiModel(
        showProgress: Boolean = false,
        userInfo: Event<Map<String, String>>? = null,
        error: Event<String>? = null
    ) {
        // Replaces the whole state on each call, so any part left at its default is cleared.
        // Setting value must happen on the main thread.
        uiState.value = UserInfoUiModel(showProgress, userInfo, error)
    }

    fun updateUserInfo(
        params: List<String>,
        avatarPath: String? = null,
        nickname: String? = null,
        sign: String? = null
    ) {
        // viewModelScope cancels the update if the view model is cleared before it finishes.
        viewModelScope.launch {
            // Uploads the avatar first; a failed upload posts its error and saves nothing.
            runUpdateUserInfo(avatarPath, params, nickname, sign)
        }
    }

}
