/*
 * A plan with an integer id and a name, read from the JSON keys plan and planName.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoodsPlan(
    @Json(name = "plan") val id: Int,
    @Json(name = "planName") val name: String
)
