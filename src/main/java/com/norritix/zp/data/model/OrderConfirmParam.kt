/*
 * The order id and address are required in JSON, while company and price may be null or absent.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OrderConfirmParam(
    val orderId: String,
    val address: ExpressAddress,
    val company: String?,
    val price: Int?
)
