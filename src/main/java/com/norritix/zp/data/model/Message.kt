/*
 * Describes one message record for Moshi. It has a required id, text, image URLs, type and
 * timestamp, plus nullable attached objects, buttons and sender.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The JSON key typeInfo maps to objDetailInfo, so renaming that property does not change the wire
 * format.
 */
@JsonClass(generateAdapter = true)
@Keep
data class Message(
    /** 消息id  */
    val noticeId: String,
    /** 消息标题  */
    val title: String,
    /** 消息内容  */
    val content: String,
    /** 第二消息内容  */
    val secondContent: String,
    /** 消息图片url  */
    val imgUrl: List<String>,
    /** 消息类型  */
    val contentType: Int,
    /** 消息时间戳  */
    val createTime: Long,
    val objType: Int,
    val objBody: MessageObjBody?,
    val button: MessageButton?,
    /** 发送这条消息的用户  */
    val sendUser: SimpleUser?,
    val help: MessageButton?,
    @Json(name = "typeInfo")
    val objDetailInfo: MessageObjDetailInfo?
)
