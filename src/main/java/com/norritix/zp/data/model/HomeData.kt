/*
 * Holds one decoded response as an immutable value with fifteen properties: banner lists, goods
 * lists, goods types, tree settings, hot words, labels, tips, feedback reasons, post settings and
 * book sub-type data. Each @Json name maps a JSON key to a differently named property, and
 * unannotated properties use their own name as the key.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class HomeData(
    @Json(name = "indexBanner") val homeBanner: List<BannerInfo>,
    @Json(name = "myBanner") val mineBanner: List<BannerInfo>,
    @Json(name = "notice") val broadcastInfo: List<GoodsData>,
    @Json(name = "hotGoods") val hotGoodsInfo: List<GoodsData>,
    @Json(name = "goodsType") val goodsTypeInfo: List<GoodsType>,
    val treeOpen: Int,
    val treeUrl: String,
    @Json(name = "hotwords") val hotSearchKeyInfo: List<String>,
    @Json(name = "postLabels") val postLabelInfo: List<Label>,
    val tips: Tips,
    @Json(name = "senderFeedbackReasons") val senderFeedbackReasonInfo: List<Label>,
    @Json(name = "receiverFeedbackReasons") val receiverFeedbackReasonInfo: List<Label>,
    val postConfig: PostConfig,
    @Json(name = "bookSecondClassGather") val bookSubTypeInfo: List<BookSubTypeInfo>,
    @Json(name = "bookSpecialSecondClass") val bookHotSubTypeInfo: BookHotSubTypeInfo,
)
