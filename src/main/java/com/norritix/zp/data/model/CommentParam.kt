package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * ClassName: CommentParam
 *
 */
@JsonClass(generateAdapter = true)
@Keep
data class CommentParam(
  val type: Int,
  val objId: String,
  val content: String,
  val imageList: List<Image>?
)
