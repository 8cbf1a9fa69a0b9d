package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 物品信息
 *
 * @property goodsId 物品Id
 * @property goodsDesc 介绍
 * @property goodsStatus 物品状态
 * @property goodsImage 图片
 */
@JsonClass(generateAdapter = true)
@Keep
data class GoodsInfo(
    val goodsId: String,
    val goodsDesc: String,
    val goodsStatus: Int,
    val goodsImage: String,
    @Json(name = "receivePost")
    val expressStatus: ExpressStatus?,
    @Json(name = "sendUserInfo")
    val user: SimpleUser?
)
