/*
 * Holds a goodsId and lotteryNum pair, with a Moshi adapter generated for it.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LotteryRoundsDetailParam(
    val goodsId: String,
    val lotteryNum: Int
)
