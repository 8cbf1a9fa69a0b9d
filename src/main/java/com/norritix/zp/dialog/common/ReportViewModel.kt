/*
 * Holds the report dialog's UI state as LiveData of ReportUiModel, which the fragment observes.
 */
package com.norritix.zp.dialog.common

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import app.repository.CommentRepository

class ReportViewModel(
    val zpRepository: CommentRepository
) : ViewModel() {

    val uiModel = MutableLiveData<ReportUiModel?>()

    data class ReportUiModel(
        val showProgress: Boolean,
        val reportSuccess: Event<Unit>?,
        val reportError: Event<String>?
    )

    fun postUiModel(
        isLoading: Boolean = false,
        success: Event<Unit>? = null,
        error: Event<String>? = null
    ) {
        // Each call replaces the whole state, so omitted arguments reset progress and events;
        // setting value must happen on the main thread.
        uiModel.value = ReportUiModel(isLoading, success, error)
    }
}
