/*
 * Holds the complaint detail screen's UI state as one LiveData value that every update replaces
 * whole.
 */
package com.norritix.zp.ui.flow.complaint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.complaint.inject.ComplaintDetailUiModel
import com.norritix.zp.data.model.ComplaintDetail
import event.Event
import app.repository.CommentRepository

class ComplaintDetailViewModel(val repository: CommentRepository) : ViewModel() {

    val state = MutableLiveData<ComplaintDetailUiModel>()

    /**
     * Shows progress with every event cleared.
     */
    fun reset() = updateState(true)

    /**
     * Each argument left out falls back to false or null, so an event from the previous state is
     * dropped rather than carried over; setting state.value must happen on the main thread.
     */
    fun updateState(
        showProgress: Boolean = false,
        getDetailSuccess: Event<ComplaintDetail>? = null,
        getDetailError: Event<String>? = null,
        resolvedSuccess: Event<Unit>? = null,
        resolvedError: Event<String>? = null,
        commitSuccess: Event<Unit>? = null,
        commitError: Event<String>? = null
    ) {
        state.value = ComplaintDetailUiModel(
            showProgress,
            getDetailSuccess,
            getDetailError,
            resolvedSuccess,
            resolvedError,
            commitSuccess,
            commitError
        )
    }
}
