/*
 * Holds lottery figures for a goods detail, with a JSON adapter from Moshi codegen.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoodsDetailLotteryResult(
    val lotteryNum: Int,
    val joinNum: Int,
    val nextTime: Long,
    val list: List<MiniUser>,
    val hasSelf: Boolean
)
