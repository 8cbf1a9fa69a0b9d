package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 创建反馈的请求参数
 */
@Keep
@JsonClass(generateAdapter = true)
data class CreateFeedbackParam(val feedbackType: Int)
