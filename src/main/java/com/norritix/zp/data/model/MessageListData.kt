/*
 * Holds one page of messages with an unread count, a more-pages flag kept as an Int and a
 * free-form command map.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MessageListData(
    //列表
    val list: List<Message>,
    //未读数
    val count: Int,
    //是否还有下页
    val hasMore: Int,
    //指令
    val command: Map<String, Any>
)
