package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * 删除反馈的请求参数
 */
@Keep
data class FeedbackDeleteParam(
    val feedbackIds: List<String>
)
