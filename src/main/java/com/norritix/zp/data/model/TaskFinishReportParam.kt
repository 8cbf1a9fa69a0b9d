package com.norritix.zp.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * Only taskType is required when read. objType and objId may be absent or null.
 */
@Keep
@JsonClass(generateAdapter = true)
data class TaskFinishReportParam(
    val taskType: String,
    val objType: Int?,
    val objId: String?
)
