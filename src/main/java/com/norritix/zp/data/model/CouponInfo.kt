package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

/**
 * 优惠券信息
 */
@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class CouponInfo(
    /** 优惠券类型 */
    val couponType: String,
    /** 优惠券编号 */
    val couponNum: String,
    /** 使用时间 */
    val useTime: Long,
) : Parcelable
