/*
 * Publishes appeal screen state as LiveData; each updateState call replaces it with a fresh
 * AppealUiModel.
 */
package com.norritix.zp.ui.settings.appeal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appeal.AppealUiModel
import event.Event
import app.repository.CommentRepository

class AppealViewModel(
    val repository: CommentRepository
) : ViewModel() {

    val uiState = MutableLiveData<AppealUiModel>()

    fun updateState(
        showProgress: Boolean = false,
        doAppealSuccess: Event<Unit>? = null,
        doAppealError: Event<String>? = null
    ) {
        val uiModel = AppealUiModel(showProgress, doAppealSuccess, doAppealError)
        // Setting value must happen on the main thread. Omitted arguments reset progress and both
        // events.
        this.uiState.value = uiModel
    }
}
