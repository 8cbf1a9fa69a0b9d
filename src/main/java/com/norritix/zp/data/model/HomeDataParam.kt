package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * 获取HomeData的请求模型
 *
 * @param lastShowRemindReservationExpressDate 上次显示提示预约下单的时间，时间戳
 */
@JsonClass(generateAdapter = true)
@Keep
data class HomeDataParam(
    @Json(name = "goodsToSendTs") val lastShowRemindReservationExpressDate: Long?
)
