/*
 * Serializable record of a reply's contentType, content, imageList, reason and rmb, none of them
 * nullable.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReplyInfo(
    val contentType: String,
    val content: String,
    val imageList: List<String>,
    val reason: String,
    val rmb: String
)
