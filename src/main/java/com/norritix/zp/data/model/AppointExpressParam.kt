/*
 * Request body for booking a parcel pickup, serialized by Moshi.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json

@Keep
data class AppointExpressParam(
    val goodsId: String,
    @Json(name = "parcelTakingStartTime")
    val reserveStartTime: Long,
    @Json(name = "parcelTakingEndTime")
    val reserveEndTime: Long,
    val address: ExpressAddress,
    val company: String?
)
