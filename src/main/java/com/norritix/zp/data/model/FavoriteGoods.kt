/*
 * Holds one favorited goods entry as read from JSON by Moshi; video and imageList may be null,
 * while every other field is required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FavoriteGoods(
    val goodsId: String,                // 物品ID
    val video: Video?,                  // 视频
    val imageList: List<Image>?,        // 图片列表
    val content: String,                // 文字内容
    val status: Int,                    // 物品状态
    val endTime: Long                   // 截止时间
)
