/*
 * Holds ten integer counters. GoodsCountInfoJsonAdapter reads and writes it using JSON keys
 * identical to these property names.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoodsCountInfo(
    val giftIng: Int,
    val giftSuccess: Int,
    val expressNum: Int,
    val confirmNum: Int,
    val payNum: Int,
    val completedNum: Int,
    val anonymousIng: Int,
    val anonymousSuccess: Int,
    val nonAnonymousIng: Int,
    val nonAnonymousSuccess: Int
)
