package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * @Description 处理流程信息
 */
@Keep
@JsonClass(generateAdapter = true)
data class CurrentProcess(
    val list: List<ProcessInfo>,
    val current: String
)
