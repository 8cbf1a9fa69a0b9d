package com.norritix.zp.ui.settings.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import feedback.FeedbackType
import app.ui.feedback.FeedbackTypeUiModel
import okhttp3.OkHttpClient
import app.repository.CommentRepository

class FeedbackTypeViewModel(
    val zpRepository: CommentRepository,
    val okHttpClient: OkHttpClient,
) : ViewModel() {

    val state = MutableLiveData<FeedbackTypeUiModel>()

    fun updateState(
        showProgress: Boolean = false,
        dataSource: Event<List<FeedbackType>>? = null,
        dataSourceError: Event<String>? = null,
        createSuccess: Event<String>? = null,
        createError: Event<String>? = null,
    ) {
        // Each call builds a whole new model, so fields not passed reset to false or null and
        // earlier events are not carried over.
        state.value = FeedbackTypeUiModel(showProgress, dataSource, dataSourceError, createSuccess, createError)
    }
}
