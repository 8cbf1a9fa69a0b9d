/*
 * Pairs an optional order ID with an optional goods ID.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplaintRecordParam(
    val orderId: String?,
    val goodsId: String?
)
