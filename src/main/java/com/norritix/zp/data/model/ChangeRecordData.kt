/*
 * Wraps a list of change records with paging fields; only count may be null, and levelLimit uses
 * the JSON key lvlLimit.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChangeRecordData(
    val list: List<ChangeRecord>,
    val count: Int?,
    val hasMore: Int,
    val lovingHeart: LovingHeart,
    @Json(name = "lvlLimit") val levelLimit: LevelLimit
)
