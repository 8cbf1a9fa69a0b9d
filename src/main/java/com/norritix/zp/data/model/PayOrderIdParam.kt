/*
 * Holds one payment order id, with a generated Moshi JSON adapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PayOrderIdParam(
    val payOrderId: String
)
