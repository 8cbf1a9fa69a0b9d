package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Eleven non-null fields, read and written by AppealInfoJsonAdapter, which throws when any field
 * is absent or null in the JSON.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AppealInfo(
    val appealId: String,
    val appealReason: String,
    val createTime: Long,
    val status: Int,
    val statusName: String,
    val punishType: String,
    val punishTypeName: String,
    val punishReason: String,
    val punishStart: Long,
    val punishEnd: Long,
    val punishStatus: Int
)
