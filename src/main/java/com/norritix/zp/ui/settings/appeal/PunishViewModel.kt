/*
 * View model that only holds the CommentRepository passed to its constructor.
 */
package com.norritix.zp.ui.settings.appeal

import androidx.lifecycle.ViewModel
import app.repository.CommentRepository

class PunishViewModel(val zpRepository: CommentRepository) : ViewModel() {

}
