package com.norritix.zp.ui.settings.service

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import com.norritix.zp.data.bean.ChooseBean
import com.norritix.zp.data.model.Feedback
import app.paging.PagingDataWrapper
import app.ui.feedback.ContactUiModel
import app.repository.CommentRepository

class ContactCustomerServiceViewModel(val zpRepository: CommentRepository) : ViewModel() {

    val messages = MutableLiveData<ContactUiModel>()

    var pendingRequest: PagingDataWrapper<ChooseBean<Feedback>, String>? = null

    override fun onCleared() {
        // Detach the pending request's observer so it doesn't outlive this view model
        pendingRequest?.run {
            // Nothing is called when there is no pending request or it holds no observer.
            observer?.let { pagingData.j(it) }
        }
    }
}
