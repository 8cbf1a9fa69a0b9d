/*
 * Holds a goods list, an integer hasMore, and a nullable flag whose JSON key is isPadding.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoodsListData(
    val list: List<GoodsData>,
    val hasMore: Int,
    @Json(name = "isPadding")
    val isRecommend: Boolean?
)
