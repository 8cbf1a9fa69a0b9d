package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 话题详情数据列表
 *
 * @param list 话题详情数据集合
 * @param hasMore 是否还有更多数据
 */
@JsonClass(generateAdapter = true)
@Keep
data class HotTalkListData(
    @Json(name = "talks") val list: List<TalkDetailData>,
    val hasMore: Int
)
