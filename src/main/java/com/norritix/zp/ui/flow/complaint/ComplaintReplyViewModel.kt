/*
 * Holds the complaint-reply screen's UI state as LiveData observed by the activity, and exposes
 * the repository and attachment uploader.
 */
package com.norritix.zp.ui.flow.complaint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.complaint.inject.ComplaintReplyUiModel
import event.Event
import app.repository.CommentRepository
import app.util2.AttachmentUploader

class ComplaintReplyViewModel(val repository: CommentRepository):ViewModel(){

   /**
    * Replaces the whole state with a new model, so omitted arguments fall back to false or null.
    * state.value calls setValue, which LiveData requires on the main thread.
    */
   fun postState(
      showProgress: Boolean = false,
      commitSuccess: Event<Unit>? = null,
      commitError: Event<String>? = null
   ) {
      with(
         ComplaintReplyUiModel(
            showProgress = showProgress,
            commitSuccess = commitSuccess,
            commitError = commitError
         )
      ) {
         state.value = this
      }
   }

   /**
    * Must be assigned before it is read, or access throws.
    */
   lateinit var mUploadAttachmentManager: AttachmentUploader


   val state = MutableLiveData<ComplaintReplyUiModel>()


}
