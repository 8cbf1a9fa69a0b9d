package com.norritix.zp.dialog.goods

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import app.repository.CommentRepository

/**
 * Takes a CommentRepository under the name zpRepository. makeUpResult is typed as Any.
 */
class MakeUpExpressFeeViewModel(private val zpRepository: CommentRepository) : ViewModel() {

    val makeUpResult = MutableLiveData<Any>()

}
