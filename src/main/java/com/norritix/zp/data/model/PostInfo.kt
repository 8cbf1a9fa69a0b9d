/*
 * Carries a post id, an integer status and optional content text.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PostInfo(
    val postId: String,
    val status: Int,
    val content: String?
)
