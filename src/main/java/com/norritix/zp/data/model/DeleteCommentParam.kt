package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 删除评论的参数
 *
 * @param commentId             评论id
 * */
@JsonClass(generateAdapter = true)
@Keep
data class DeleteCommentParam(
    val commentId: String,
)
