/*
 * Carries a type number and an optional id, which is stored in JSON under extraId.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MessageObjDetailInfo(
    val type: Int,
    @Json(name = "extraId")
    val id: String?
)
