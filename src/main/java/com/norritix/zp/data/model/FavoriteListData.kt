/*
 * Carries one page of favorites and a count; hasMore is an Int, not a Boolean.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FavoriteListData(
    val list: List<Favorite>,   // 收藏列表数据
    val count: Int,             // 数量
    val hasMore: Int            // 是否还有更多
)
