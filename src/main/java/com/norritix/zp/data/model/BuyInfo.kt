/*
 * Plain holder of five non-null order fields; BuyInfoJsonAdapter converts it to and from a JSON
 * object through Moshi.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BuyInfo(
    val orderId: String,
    val payHeart: Int,
    val couponInfo: List<CouponInfo>,
    val status: Int,
    val orderTime: Long
)
