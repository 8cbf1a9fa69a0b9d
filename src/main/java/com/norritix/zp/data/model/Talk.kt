/*
 * Holds one talk decoded from JSON; content, imageUrl and user may be null, every other field is
 * required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Talk(
    val talkId: String,
    val text: String,
    val content: String?,
    val heat: Heat,
    val imageUrl: String?,
    val postNum: Int,
    val status: Int,
    val user: SimpleUser?,
    val createTime: Long,
    val updateTime: Long
)
