/*
 * Groups TalkDetailData entries with count and hasMore integers, parsed by
 * TalkListDataJsonAdapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TalkListData(
    val list: List<TalkDetailData>,
    val count: Int,
    val hasMore: Int
)
