/*
 * Wraps a single post id string, with a generated Moshi adapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostId(
    val postId: String
)
