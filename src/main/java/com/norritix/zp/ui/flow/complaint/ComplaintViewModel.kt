/*
 * Holds the complaint screen's UI state as LiveData; unlike the reply model, a success event here
 * carries a String.
 */
package com.norritix.zp.ui.flow.complaint

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.complaint.inject.ComplaintUiModel
import event.Event
import app.repository.CommentRepository
import app.util2.AttachmentUploader

class ComplaintViewModel(val repository: CommentRepository) : ViewModel() {

   /**
    * Each call posts a fresh model, so any flag not passed resets to false or null. It must run on
    * the main thread because it uses setValue.
    */
   fun postState(
      showProgress: Boolean = false,
      commitSuccess: Event<String>? = null,
      commitError: Event<String>? = null,

      ) {
      with(
         ComplaintUiModel(
            showProgress = showProgress,
            commitSuccess = commitSuccess,
            commitError = commitError,
         )
      ) {
         state.value = this
      }
   }

   /**
    * Must be assigned before it is read, or access throws.
    */
   lateinit var mUploadAttachmentManager: AttachmentUploader

   val state = MutableLiveData<ComplaintUiModel>()
}
