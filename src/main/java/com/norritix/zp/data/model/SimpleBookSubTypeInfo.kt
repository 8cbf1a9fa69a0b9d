/*
 * Pairs an id with a name, both required strings in JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimpleBookSubTypeInfo(
    val id: String,
    val name: String
)
