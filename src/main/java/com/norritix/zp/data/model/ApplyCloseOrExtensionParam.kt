/*
 * Moshi request model in which goodsId maps to the JSON key goodId and expireExpressDay is
 * optional.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ApplyCloseOrExtensionParam(
    @Json(name = "goodId") val goodsId: String,
    val applyType: Int,
    val reason: String,
    val expireExpressDay: Int?
)
