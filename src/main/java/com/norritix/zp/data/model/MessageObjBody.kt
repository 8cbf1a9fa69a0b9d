/*
 * Holds the object body attached to a message; all four properties are non-null, so each must be
 * supplied.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MessageObjBody(
    //issue_comment/魔法表情传缺省id /issue传issueid
    val id: String,
    //内容
    val content: String,
    //图片
    val img: String,
    //状态
    val status: Int
)
