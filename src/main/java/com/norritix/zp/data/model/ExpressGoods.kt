/*
 * Moshi-decoded record of one goods post: text, status, poster, a Heat value, an anonymous flag,
 * and an optional video and image list.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExpressGoods(
    val content: String,
    val status: Int,
    val video: Video?,
    val goodsId: String,
    val user: SimpleUser,
    val heat: Heat,
    val anonymous: Int,
    val imageList: List<Image>?
)
