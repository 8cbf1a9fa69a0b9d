/*
 * View model that only exposes the comment repository it receives.
 */
package com.norritix.zp.ui.mine

import androidx.lifecycle.ViewModel
import app.repository.CommentRepository

class CouponRecordViewModel(val zpRepository: CommentRepository): ViewModel()
