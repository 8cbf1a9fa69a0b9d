/*
 * Only holds a CommentRepository; the activity passes this view model to its paging factory.
 */
package com.norritix.zp.ui.flow.complaint

import androidx.lifecycle.ViewModel
import app.repository.CommentRepository

class NegotiationHistoryViewModel(
    val zpRepository: CommentRepository
) : ViewModel()
