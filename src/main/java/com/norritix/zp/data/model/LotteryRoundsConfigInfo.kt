package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

/**
 * Description:每期配置
 */
@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class LotteryRoundsConfigInfo(
    @Json(name = "lotteryNum")
    val number: Int,  // 参与人数
    @Json(name = "lotteryInterval")
    val interval: Int,// 开奖时间
    @Json(name = "lotteryRatio")
    val ratio: Int = 0
) : Parcelable
