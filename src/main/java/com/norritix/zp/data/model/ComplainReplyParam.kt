package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Data used for replying to a complaint
 *
 * @param complaintId id of complaint
 * @param content Content of the reply
 * @param contentType Type of content
 * @param imageList List of image to be uploaded
 * @param linkStyle Link style
 */
@Keep
@JsonClass(generateAdapter = true)
data class ComplainReplyParam(
    val complaintId: String,
    val content: String,
    val contentType: String,
    val imageList: List<String>? = null,
    val linkStyle: Int = 1
)
