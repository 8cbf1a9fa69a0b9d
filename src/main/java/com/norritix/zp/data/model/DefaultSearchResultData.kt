package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * @param user      用户列表
 * @param isRecommend           是否为推荐结果
 * */
@JsonClass(generateAdapter = true)
@Keep
data class DefaultSearchResultData(
    @Json(name = "isPadding")
    val isRecommend: Boolean,
    val user: RelationUserList?,
    @Json(name = "good")
    val goods: GoodsListData?,
    val post: PostListData?,
)
