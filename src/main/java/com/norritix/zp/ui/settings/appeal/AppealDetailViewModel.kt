/*
 * Holds the appeal detail screen's state as LiveData and starts the detail load in viewModelScope,
 * which is cancelled when the view model is cleared.
 */
package com.norritix.zp.ui.settings.appeal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import com.norritix.zp.data.model.AppealDetailData
import event.Event
import kotlinx.coroutines.launch
import app.repository.CommentRepository
import appeal.loadAppealDetail
import appeal.AppealDetailUiModel

class AppealDetailViewModel(val zpRepository: CommentRepository) : ViewModel()  {
    val uiState = MutableLiveData<AppealDetailUiModel>()

    fun getAppealDetail(appealId: String, userId: String?) {
        viewModelScope.launch {
            // A null userId loads the caller's own appeal; otherwise that user's.
            loadAppealDetail(appealId, userId)
        }
    }

    /**
     * Each call replaces the whole state: omitted arguments fall back to false or null, and the
     * last four model fields are always null. Setting value must happen on the main thread.
     */
    fun updateState(
        showProgress: Boolean = false,
        getDetailSuccess: Event<AppealDetailData>? = null,
        getDetailError: Event<String>? = null,
    ) {
        uiState.value = AppealDetailUiModel(
            showProgress,
            getDetailSuccess,
            getDetailError,
            null,
            null,
            null,
            null
        )
    }
}
