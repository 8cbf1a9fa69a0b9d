package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 最新一条消息数据模型
 *
 * @param id 最新一条消息的id
 * @param user 用户
 * @param content 文本内容
 * @param imageList 图片内容
 * @param createTime 消息创建时间，时间戳
 */
@JsonClass(generateAdapter = true)
@Keep
data class LastMessage(
    val id: String,
    val user: SimpleUser?,
    val content: String,
    val imageList: List<String>,
    val createTime: Long
)
