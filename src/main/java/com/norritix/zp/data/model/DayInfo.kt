package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * @Description 日期 和 日期内的时间段信息
 */
@Keep
@JsonClass(generateAdapter = true)
data class DayInfo(
    val date: String,
    val list: List<TimeInfo>,
    var status:Boolean = false,
)
