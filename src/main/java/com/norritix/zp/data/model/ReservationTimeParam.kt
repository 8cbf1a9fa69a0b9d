/*
 * Request body pairing an express type string with an integer plan.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReservationTimeParam(
    val expressType: String,
    val plan: Int
)
