package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * ClassName: CommentListParam
 *
 */
@JsonClass(generateAdapter = true)
@Keep
data class CommentListParam(
  val type: Int,
  val objId: String,
  val pageSize: Int,
  val lastId: String?
)
