/*
 * Link with a URL and an image string, both required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Link(
    val url: String,
    val image: String
)
