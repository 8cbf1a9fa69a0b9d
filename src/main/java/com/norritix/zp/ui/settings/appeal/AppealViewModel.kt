package com.norritix.zp.ui.settings.appeal

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import appeal.AppealUiModel
import event.Event
import app.repository.CommentRepository

class AppealViewModel(
    private val zpRepository: CommentRepository
) : ViewModel() {

    val uiModel = MutableLiveData<AppealUiModel>()

    /**
     * Each call replaces the whole model, so omitted arguments fall back to their defaults:
     * progress hidden and no events.
     */
    fun update(
        showProgress: Boolean = false,
        doAppealSuccess: Event<Boolean>? = null,
        doAppealError: Event<HttpPair>? = null
    ) {
        val uiModel = AppealUiModel(showProgress, doAppealSuccess, doAppealError)
        this.uiModel.value = uiModel
    }
}
