/*
 * Moshi-serialized goods entry; infoType is the only non-null field, the rest may be absent.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AllGoodsData(
    // 物品
    val goods: Goods?,
    // 该物品的信息类型
    val infoType: Int,
    val post: PostDetailData?,
    // 相关留言
    val talk: List<TalkDetailData>?,
    val link: List<Link>?
)
