/*
 * A named category with its sub-types, whose list is read from and written to the JSON key
 * secondClassList.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BookSubTypeInfo(
    val name: String,
    @Json(name = "secondClassList") val list: List<SimpleBookSubTypeInfo>,
)
