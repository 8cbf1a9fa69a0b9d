package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 申诉已处理请求参数
 */
@Keep
@JsonClass(generateAdapter = true)
data class ComplaintResolvedParam(
    val complaintId: String
)
