/*
 * Exposes a CommentRepository; the activity hands this view model to its source factory.
 */
package com.norritix.zp.ui.flow.complaint

import androidx.lifecycle.ViewModel
import app.repository.CommentRepository

class ComplaintRecordViewModel(
    val zpRepository: CommentRepository
) : ViewModel()
