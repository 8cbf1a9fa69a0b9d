/*
 * Fetches a personal home profile and publishes progress, success or error as one immutable UI
 * snapshot in LiveData. Each load emits a progress snapshot first, then one result snapshot. Every
 * updateState call replaces the whole snapshot, so fields not passed fall back to false or null.
 * Success and error payloads are wrapped in Event.
 */
package com.norritix.zp.ui.personal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.zp.datasource.getPersonalHome
import kotlinx.coroutines.launch
import result.Result2
import zp.network.commonApiCall
import app.repository.CommentRepository as ZpRepository
import com.norritix.zp.data.model.PersonalUserData
import event.Event

class PersonalHomeViewModel(
    private val zpRepository: ZpRepository
): ViewModel() {

    /**
     * Written only through updateState; MutableLiveData.value must be set on the main thread, and
     * viewModelScope's default dispatcher meets that.
     */
    val uiState = MutableLiveData<PersonalHomeUiModel>()

    /** Loads the user's profile and relation for the personal home. */
    fun getPersonalHome(userId: String) {
        viewModelScope.launch {
            updateState(showProgress = true)
            // A success whose inner data is null is reported as an error with a fixed message.
            when (val result = commonApiCall { zpRepository.api.getPersonalHome(userId) }) {
                is Result2.Success -> result.data.data?.let { updateState(getPersonalHomeSuccess = Event(it.data)) }
                    ?: updateState(getPersonalHomeError = Event("网络开小差了~"))
                is Result2.Error -> updateState(getPersonalHomeError = Event(result.errorMessage))
            }
        }
    }

    fun updateState(
        showProgress: Boolean = false,
        getPersonalHomeSuccess: Event<PersonalUserData>? = null,
        getPersonalHomeError: Event<String>? = null
    ) {
        // Default arguments clear the other fields, so posting a success also turns showProgress
        // off.
        uiState.value = PersonalHomeUiModel(
            showProgress = showProgress,
            getPersonalHomeSuccess = getPersonalHomeSuccess,
            getPersonalHomeError = getPersonalHomeError
        )
    }

    class PersonalHomeUiModel(
        val showProgress: Boolean,
        val getPersonalHomeSuccess: Event<PersonalUserData>?,
        val getPersonalHomeError: Event<String>?
    ) {
        /**
         * Event fields are compared with Event's own equals.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is PersonalHomeUiModel) return false

            if (showProgress != other.showProgress) return false
            if (getPersonalHomeSuccess != other.getPersonalHomeSuccess) return false
            if (getPersonalHomeError != other.getPersonalHomeError) return false

            return true
        }

        override fun hashCode(): Int {
            // Example: showProgress true with both events null gives 1, then 31, then 961.
            var result = if (showProgress) 1 else 0
            result = 31 * result + (getPersonalHomeSuccess?.hashCode() ?: 0)
            result = 31 * result + (getPersonalHomeError?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "PersonalHomeUiModel(showProgress=$showProgress, getPersonalHomeSuccess=$getPersonalHomeSuccess, getPersonalHomeError=$getPersonalHomeError)"
        }
    }
}
