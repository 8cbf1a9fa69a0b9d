/*
 * An identifier paired with a display name, both required in JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BookHotSubTypeInfo(
    val id: String,
    val name: String,
)
