package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 用户优惠券参数
 */
@JsonClass(generateAdapter = true)
@Keep
data class UserCouponParam(
    // 订单id
    val orderId: String,
    // 优惠券类型
    val couponType: String
)
