/*
 * Holds one goods-detail record decoded from JSON by Moshi, with nested values such as Video, Heat
 * and BuyInfo filled in by their own types. Several properties carry @Json names that differ from
 * the property name, so the JSON key gradeLevel fills priceLevel and receiveUser fills receiver.
 * Nullable properties mark the keys that may be null or missing.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * The generated adapter throws a JsonDataException when a non-null property without a default,
 * such as goodsId or heat, is missing or null in the JSON. Keep tells the Android shrinker to
 * retain this class so the adapter can still build it.
 */
@JsonClass(generateAdapter = true)
@Keep
data class GoodsDetailData(
    val video: Video?,
    val imageList: List<Image>?,
    val content: String,
    val anonymous: Int,
    val user: SimpleUser?,
    val goodsId: String,
    /** 商品状态 */
    val status: Int,
    val heat: Heat,
    val address: ExpressAddress,
    val weight: Int,
    /** 价格等级 */
    @Json(name = "gradeLevel")
    val priceLevel: String,
    val price: Int,
    /** 商品接收用户信息 */
    @Json(name = "receiveUser")
    val receiver: MiniUser,
    /** 抽奖信息 */
    val lotteryResult: GoodsDetailLotteryResult,
    /** 抽奖规则 */
    val lotteryRule: GoodsDetailLotteryRule,
    val createTime: Long,
    val volunteerSay: VolunteerSay,
    val isFavorites: Int,
    val likeStatus: Int,
    val buyInfo: BuyInfo,
    /** 价格等级id */
    @Json(name = "gradeLevelId")
    val priceLevelId: String,
    /** 商品新旧程度 */
    @Json(name = "newDegree")
    val qualityLevel: String,
    @Json(name = "lotteryType")
    val randomLevel: String,
    val plan: Int,
    val privacy: Int,
    /** 爱心 */
    @Json(name = "userLoveHeart")
    val loveAmount: Int,
    @Json(name = "triple")
    val couponAmount: Int,
    /** 开拍时间 */
    val saleStartTime: Long,
    val shareUrl: String,
    val goodType: String,
    /** 书籍属性列表 */
    @Json(name = "attributes")
    val bookInfoList: List<BookInfo>,
    val description: String,
    @Json(name = "bookApplyOnline")
    val bookOnlineStatus: Int,
    /** 馆内资源地址 */
    @Json(name = "bookApplyAddress")
    val libraryAddress: String,
    @Json(name = "cancelExpire")
    val cancelExpireTime: Long,
    val focusStatus: Int,
    val lastLoginTime: Long,
    /** 分钟 */
    @Json(name = "cancelOrderTime")
    val cancelExpireMinutes: Int,
    @Json(name = "noShareStatus")
    val showReminderStatus: String,
    @Json(name = "showNum")
    val showReminderMaxTimes: Int,
    @Json(name = "receiverPostInfo")
    val postInfo: SimplePostInfo?,
    val rankInfo: RankInfo?,
    val senderGoods: List<SendGoodsData>?,
    val hasMoreSenderGoods: Boolean?,
    val senderGoodsTotal: Int?
)
