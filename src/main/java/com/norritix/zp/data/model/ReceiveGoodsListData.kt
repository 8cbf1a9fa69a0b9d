/*
 * A page of ReceiveGoodsData entries plus hasMore, nowTime and feedbackStatus, all required.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ReceiveGoodsListData(
    val list: List<ReceiveGoodsData>,
    val hasMore: Int,
    val nowTime: Long,
    val feedbackStatus: String
)
