/*
 * Button data with an integer type, a link URL and content, all required in JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class MessageButton(
    val buttonType: Int,
    val linkUrl: String,
    val content: String
)
