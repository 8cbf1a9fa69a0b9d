/*
 * Holds a goods id and two counts, with loveAmount read from the JSON key loveheatNum.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PublishGoodsResultData(
    val goodsId: String, // 物品id
    val publishNum: Int, // 发布的物品数量
    @Json(name = "loveheatNum") val loveAmount: Int // 获得的爱心数量
)
