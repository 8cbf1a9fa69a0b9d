/*
 * Holds a time description string paired with an integer price.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExpressPriceData(
    val timeDesc: String,
    val price: Int
)
