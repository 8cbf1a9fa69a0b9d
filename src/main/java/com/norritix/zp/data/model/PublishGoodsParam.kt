package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Kotlin names differ from JSON keys for qualityLevel, priceLevel, randomLevel and sharePost; only
 * goodsId, video and imageList may be null or absent.
 */
@JsonClass(generateAdapter = true)
@Keep
data class PublishGoodsParam(
    val goodsId: String?, // 物品id
    val userId: String, // 发布者id
    val video: Video?, // 视频 video
    val imageList: List<Image>?, // 图片 imageList
    val content: String, // 物品描述
    @Json(name = "newDegree") val qualityLevel: String, // 成色 qualityLevel
    val plan: Int, // 计划性购物
    val privacy: Int, // 其他人不可见
    @Json(name = "gradeLevelId") val priceLevel: String, // 建议价格度 priceLevel

    val weight: Int, // 货物大小
    val address: SimpleAddress,
    @Json(name = "lotteryType") val randomLevel: String, // 随机程度

    val anonymous: Int,
    val labels: List<String>, // 标签
    @Json(name = "postShare") val sharePost: Int // 分享到动态 sharePost
)
