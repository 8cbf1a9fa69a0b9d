package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 *
 * @param level 等级级别
 * @param capacity 当前级别等级的容量大小
 */
@JsonClass(generateAdapter = true)
@Keep
data class LevelLimit(
    @Json(name = "lvl")
    val level: Int,
    val capacity: Int
)
