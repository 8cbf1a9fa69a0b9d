/*
 * Holds a lottery rule for goods detail; endTime and joinNum stay mutable after parsing, and every
 * field is required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoodsDetailLotteryRule(
    var endTime: Long,
    val minNum: Int,
    @Json(name = "minPostPrice") val minExpressFee: Int,
    var joinNum: Int,
    val lotteryIdx: String,
    val lotteryNum: Int,
)
