package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 预约快递时的参数
 * @property goodsId 物品id
 * @property reservationStartTime 取件开始时间
 * @property reservationEndTime 取件结束时间
 * @property address 快递地址 [ExpressAddress]
 * @property company 快递公司名称
 */
@Keep
@JsonClass(generateAdapter = true)
data class ReservationExpressParam(
    val goodsId: String,
    @Json(name = "parcelTakingStartTime") val reservationStartTime: Long,
    @Json(name = "parcelTakingEndTime") val reservationEndTime: Long,
    val address: ExpressAddress,
    val company: String?
)
