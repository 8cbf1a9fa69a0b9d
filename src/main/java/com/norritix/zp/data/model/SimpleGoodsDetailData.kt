/*
 * Holds a goods detail record for Moshi's generated adapter; video and imageList may be null, and
 * every other property is required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Four properties use JSON keys that differ from their names, such as gradeLevelId for
 * priceLevelId.
 */
@Keep
@JsonClass(generateAdapter = true)
data class SimpleGoodsDetailData(
    val video: Video?,
    val imageList: List<Image>?,
    val content: String,
    val anonymous: Int,
    val address: ExpressAddress,
    val weight: Int,
    @Json(name = "gradeLevelId")
    val priceLevelId: String,
    @Json(name = "newDegree")
    val qualityLevel: String,
    @Json(name = "lotteryType")
    val randomLevel: String,
    val plan: Int,
    val privacy: Int,
    val labels: List<String>,
    @Json(name = "postShare")
    val sharePost: Int
)
