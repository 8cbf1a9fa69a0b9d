package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 寄出货物的数据
 * @param loveHeart 爱心数量
 */
@Keep
@JsonClass(generateAdapter = true)
data class SendGoodsData(
    val receiver: SimpleUser,
    val loveHeart: Int?,
    val goods: Goods,
    val closeReason: String,
    val lotteryInfo: List<LotteryInfo>,
    @Json(name = "receiveUser") val finalReceiver: FinalReceiver,
    @Json(name = "receivePost") val expressInfo: ExpressInfo,
    val lotteryRule: LotteryRule,
    val rewardInfo: RewardInfo,
    val complaintInfo: ComplaintInfo?,
    val postInfo: PostInfo,

    val routeInfo: List<RouterInfo>?,

    val senderAddress: ExpressAddress?,
    val receiverAddress: ExpressAddress?,

    val nowTime: Long?,

    @Json(name = "gradeName") val priceLevel: String?,
    @Json(name = "complaintFeedbackInfo") val feedbackInfo: FeedbackInfo?,
    @Json(name = "goodsApply") val applyCloseOrExtensionInfo: GoodsApplyCloseOrExtensionInfo?
)
