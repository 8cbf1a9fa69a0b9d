package com.norritix.zp.ui.flow.complaint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.complaint.inject.ComplaintDetailUiModel
import event.Event
import app.repository.CommentRepository

class ComplaintDetailViewModel(private val zpRepository: CommentRepository) : ViewModel() {

    val state = MutableLiveData<ComplaintDetailUiModel>()

    /**
     * This emits showProgress true with every event null, so no earlier event is delivered again.
     */
    fun reset() = updateState(true)

    private fun updateState(
        showProgress: Boolean = false,
        event: Event<String>? = null,
        errorEvent: Event<String>? = null,
        cancelEvent: Event<String>? = null,
        cancelErrorEvent: Event<String>? = null,
        detailEvent: Event<String>? = null,
        detailErrorEvent: Event<String>? = null
    ) {
        // Each call replaces the whole model, and any event not passed becomes null. Assigning
        // value must happen on the main thread.
        state.value = ComplaintDetailUiModel(
            showProgress,
            event,
            errorEvent,
            cancelEvent,
            cancelErrorEvent,
            detailEvent,
            detailErrorEvent
        )
    }
}
