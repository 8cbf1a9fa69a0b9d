package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 预约时间的数据
 * @property list [DayInfo]组成的列表
 */
@Keep
@JsonClass(generateAdapter = true)
data class ReservationTimeData(
    val list: List<DayInfo>
)
