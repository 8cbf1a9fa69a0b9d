/*
 * Carries a CommentRepository; the record activity hands this model to AppealRecordProvider.
 */
package com.norritix.zp.ui.settings.appeal

import androidx.lifecycle.ViewModel
import app.repository.CommentRepository

class AppealRecordViewModel(
    val zpRepository: CommentRepository
) : ViewModel() {
}
