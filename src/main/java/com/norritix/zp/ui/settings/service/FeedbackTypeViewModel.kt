/*
 * Holds the state of the feedback-category screen. getFeedbackType fetches the category JSON on
 * the IO dispatcher, and createFeedback opens a ticket of a given type. Both delegate to helper
 * coroutines that report back through state.
 */
package com.norritix.zp.ui.settings.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import event.Event
import feedback.FeedbackType
import app.ui.feedback.FeedbackTypeUiModel
import okhttp3.OkHttpClient
import app.ui.feedback.createFeedbackCoroutine
import app.ui.feedback.getTypeDataCoroutine
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext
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
        // The whole model is replaced on each call, so any omitted field becomes false or null.
        state.value = FeedbackTypeUiModel(showProgress, dataSource, dataSourceError, createSuccess, createError)
    }

    /** Loads the categories from the CDN into dataSource (dataSourceError when it fails). */
    suspend fun getFeedbackType() = withContext(Dispatchers.IO) {
        getTypeDataCoroutine("https://cdn.app.example/static/questionCategory.json")
    }

    /** Opens a ticket of the type; its id arrives in createSuccess. */
    suspend fun createFeedback(type: Int) = createFeedbackCoroutine(type)
}
