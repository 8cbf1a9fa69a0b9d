/*
 * A required name and value pair of strings, read from JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BookInfo(
    val name: String,
    val value: String
)
