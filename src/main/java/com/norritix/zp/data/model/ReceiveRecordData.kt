/*
 * A page of GoodsApplyUser entries with count and hasMore, all required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReceiveRecordData(
    val list: List<GoodsApplyUser>,
    val count: Int,
    val hasMore: Int
)
