package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 闲置申请用户数据类
 *
 * @param userId 用户id
 * @param nickname 用户昵称
 * @param avatar 用户头像
 * @param applyTime 申请时间
 * @param orderId 订单id
 */
@Keep
@JsonClass(generateAdapter = true)
data class GoodsApplyUser(
    @Json(name = "id")
    val userId: String,
    val nickname: String,
    val avatar: String,
    val applyTime: Long,
    val orderId: String,
)
