package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 创建反馈结果数据
 */
@Keep
@JsonClass(generateAdapter = true)
data class CreateFeedbackData(val feedbackId: String)
