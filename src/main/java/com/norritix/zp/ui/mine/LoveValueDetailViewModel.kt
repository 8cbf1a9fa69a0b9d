/*
 * Keeps a CommentRepository reference, and this view model is handed to the love-detail paging
 * source factory.
 */
package com.norritix.zp.ui.mine

import androidx.lifecycle.ViewModel
import app.repository.CommentRepository

class LoveValueDetailViewModel(val zpRepository: CommentRepository) : ViewModel()
