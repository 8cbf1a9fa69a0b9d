/*
 * Pairs a name and a string value, read from the JSON keys lotteryName and lotteryValue; both are
 * non-null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoodsRandomLevel(
    @Json(name = "lotteryName") val name: String,
    @Json(name = "lotteryValue") val value: String
)
