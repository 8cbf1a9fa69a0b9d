/*
 * Holds the nested RemindReservationExpress that the JSON carries under the key goodsToSend.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Tips(
    @Json(name = "goodsToSend")
    val remindReservationExpress: RemindReservationExpress
)
