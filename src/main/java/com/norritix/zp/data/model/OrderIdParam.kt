/*
 * Wraps a single required orderId string that is sent or received as JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OrderIdParam(
    val orderId: String
)
