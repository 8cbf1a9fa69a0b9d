/*
 * Holds one negotiation reply: an id, a SimpleUser, a ReplyInfo content and a Long createTime.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NegotiationReply(
    val id: String,
    val user: SimpleUser,
    val content: ReplyInfo,
    val createTime: Long
)
