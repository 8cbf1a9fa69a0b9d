package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * Feedback record attached to a goods order (the "complaintFeedbackInfo" key of SendGoodsData and
 * ReceiveGoodsData).
 */
@Keep
data class FeedbackInfo(
    val feedbackId: String,
    val status: Int
)
