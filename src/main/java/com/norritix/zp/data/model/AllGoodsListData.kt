/*
 * A required list of goods entries with a required integer hasMore.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AllGoodsListData(
    val list: List<AllGoodsData>,
    val hasMore: Int
)
