package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 物品弹幕
 *
 * @param nickname 用户名称
 * @param avatar 头像
 * @param content 弹幕内容
 * @param goodsId 物品id
 */
@Keep
@JsonClass(generateAdapter = true)
data class GoodsBarrage(
    @Json(name = "goodId")
    val goodsId: String,
    val content: String,
    val avatar: String,
    @Json(name = "nickName")
    val nickname: String
)
