/*
 * Holds the paging, category, sort and keyword query for a goods list; needRecommend is read and
 * written under the JSON key isPadding.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoodsListParam(
    val pageSize: Int,
    val lastId: String?,
    val categoryId: String?,
    val sort: Int,
    val sortKey: String?,
    val keyword: String?,
    @Json(name = "isPadding") val needRecommend: Boolean?
)
