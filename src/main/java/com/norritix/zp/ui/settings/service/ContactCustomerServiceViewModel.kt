package com.norritix.zp.ui.settings.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback
import app.paging.PagingDataWrapper
import app.ui.feedback.ContactUiModel
import app.repository.CommentRepository
import app.paging2.ContactCustomerServicePagingSource
import app.ui.feedback.feedbackDeleteJob

class ContactCustomerServiceViewModel(val zpRepository: CommentRepository) : ViewModel() {

    val messages = MutableLiveData<ContactUiModel>()

    var feedbackAdapter: PagingDataWrapper<ChooseBean<Feedback>, String>? = null

    override fun onCleared() {
        // Detach the pending request's observer so it doesn't outlive this view model
        feedbackAdapter?.run {
            // Nothing is called when there is no pending request or it holds no observer.
            observer?.let { pagingData.removeObserver(it) }
        }
    }

    /** A fresh source of the ticket list; onLoaded gets (edit mode, count chosen) per load. */
    fun createPagingSource(onLoaded: (Boolean, Int) -> Unit) = ContactCustomerServicePagingSource(zpRepository, onLoaded)

    /** Deletes the chosen tickets; the outcome arrives in messages. */
    suspend fun deleteFeedback(feedbackIds: List<String>) = feedbackDeleteJob(this, feedbackIds)
}
