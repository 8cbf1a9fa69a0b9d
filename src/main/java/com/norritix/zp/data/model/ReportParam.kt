package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 举报参数
 * @property objId 被举报对方的Id
 * @property reportType 举报原因类型代码
 */
@Keep
@JsonClass(generateAdapter = true)
data class ReportParam(
    val objType: Int,
    val objId: String,
    val reportType: String
)
