package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * 反馈: status 1 待响应, 2 解决中, 3 已结束, 4 已关闭; ifNew 2 marks unread replies.
 */
@Keep
data class Feedback(
    val feedbackId: String,
    val feedbackTypeName: String,
    val status: Int,
    val lastMessage: FeedbackMessage?,
    val createTime: Long,
    val ifNew: Int
)
