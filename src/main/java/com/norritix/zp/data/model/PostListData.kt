/*
 * Holds post details plus count, hasMore and an optional tsKey, for Moshi JSON mapping.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PostListData(
    val list: List<PostDetailData>,
    val count: Int,
    val hasMore: Int,
    val tsKey: String?
)
