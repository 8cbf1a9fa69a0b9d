/*
 * Request to create a pay order; only objType is required, and the other fields default to null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreatePayOrderParam(
    val objType: Int,
    val payType: String? = null,
    val orderId: String? = null,
    val price: Int? = null,
)
