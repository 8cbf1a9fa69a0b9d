/*
 * A price grade with an id, a name from gradeName and an integer value from gradePrice.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoodsPriceLevel(
    val id: String,
    @Json(name = "gradeName") val name: String,
    @Json(name = "gradePrice") val value: Int
)
