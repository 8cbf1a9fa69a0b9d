/*
 * Holds one row of message summary data (type, name, unread count, latest time, title);
 * MessageItemJsonAdapter requires every field non-null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MessageItem(
    // 消息表标识
    val noticeType: String,
    //类型名称
    val noticeName: String,
    //未读数
    val num: Int,
    //最新更新时间
    val createTime: Long,
    //消息内容显示
    val title: String
)
