/*
 * Holds one order's receive-goods response as Moshi decodes it from JSON, grouping status,
 * parties, goods, prices, lottery, shipping and complaint details into nested models.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ReceiveGoodsData(
    val status: Int,
    val orderId: String,
    val sender: SimpleUser?,
    val couponInfo: List<CouponInfo>,
    val rotationStatus: Int,
    val goods: Goods,
    val closeReason: String,
    val lotteryInfo: List<LotteryInfo>,
    @Json(name = "receiveUser")
    val finalReceiver: FinalReceiver,
    @Json(name = "receivePost")
    val expressInfo: ExpressInfo,
    val lotteryRule: LotteryRule,
    val priceInfo: PriceInfo,
    val complaintInfo: ComplaintInfo?,
    val postInfo: PostInfo,
    val routeInfo: List<RouterInfo>?,
    val senderAddress: ExpressAddress?,
    val receiverAddress: ExpressAddress?,
    val nowTime: Long?,
    @Json(name = "gradeName")
    val priceLevel: String?,
    val loginStatus: Int?,
    @Json(name = "complaintFeedbackInfo")
    val feedbackInfo: FeedbackInfo?,
    @Json(name = "IsApplyOffline")
    val isOfflineReceive: Boolean?
)
