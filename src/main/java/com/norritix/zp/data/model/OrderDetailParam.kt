/*
 * Pairs a required orderId string with a required needAddress integer for JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OrderDetailParam(
    val orderId: String,
    val needAddress: Int
)
