/*
 * Holds change units, a page size and an optional lastId for Moshi JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LoveHeatLogsParam(
    val changeUnit: List<Int>,
    val pageSize: Int,
    val lastId: String?,
)
