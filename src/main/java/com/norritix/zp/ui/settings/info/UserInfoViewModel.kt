package com.norritix.zp.ui.settings.info

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import event.Event
import kotlinx.coroutines.launch
import app.repository.UserRepository
import app.userinfo.UserInfoUiModel
import app.util2.AttachmentUploader

/**
 * Posts one state per save outcome; the avatar upload must succeed before the profile update runs.
 */
class UserInfoViewModel(private val userRepository: UserRepository) : ViewModel() {

    private var attachmentUploader: AttachmentUploader? = null

    val uiState = MutableLiveData<UserInfoUiModel>()

    private fun postState(
        showProgress: Boolean = false,
        updateSuccess: Event<Map<String, String>>? = null,
        updateError: Event<String>? = null
    ) {
        // Assigns value directly, so this must run on the main thread, which viewModelScope's
        // default dispatcher provides.
        uiState.value = UserInfoUiModel(showProgress, updateSuccess, updateError)
    }

    fun updateUserInfo(
        params: List<String>,
        avatarPath: String? = null,
        nickname: String? = null,
        sign: String? = null
    ) {
        viewModelScope.launch {
            val avatarFid = if (avatarPath != null) {
                val response = upload(avatarPath)
                if (response.success) {
                    response.fid
                } else {
                    // A failed upload posts its error and ends the job, so no profile fields are
                    // saved.
                    with(response) {
                        postState(updateError = Event(errorMessage))
                        return@launch
                    }
                }
            } else {
                null
            }
            // The repository receives the uploaded fid, not the local path; each emitted result
            // posts its own state.
            userRepository.updateUserInfo(
                params = params,
                avatar = avatarFid,
                nickname = nickname,
                sign = sign
            ).collect {
                if (it.success) {
                    postState(updateSuccess = Event(it.userInfo))
                } else {
                    postState(updateError = Event(it.errorMessage))
                }
            }
        }
    }

    /**
     * The uploader is created on first use and reused by later saves.
     */
    private suspend fun upload(path: String) =
        (attachmentUploader ?: AttachmentUploader().also { attachmentUploader = it })
            .upload(path)
}
