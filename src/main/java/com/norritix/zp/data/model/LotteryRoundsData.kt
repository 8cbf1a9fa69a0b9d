package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

/**
 * Description:期数数据
 */
@JsonClass(generateAdapter = true)
@Keep
data class LotteryRoundsData(
    val list: List<LotteryRoundsDetailData>,
    @Json(name = "receiverUser")
    val receiver: MiniUser?,
    val selfStatus: Int,
    val rotationInfo: RotationInfo?,
    val lotteryRounds: Int?
)
