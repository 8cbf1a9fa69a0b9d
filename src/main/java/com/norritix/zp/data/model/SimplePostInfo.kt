/*
 * Holds a post's id and content, both required when Moshi decodes it.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimplePostInfo(
    val postId: String,
    val content: String
)
