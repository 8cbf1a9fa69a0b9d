/*
 * Holds a list of DayInfo entries; @Keep protects it from shrinking.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

@Keep
data class AppointmentTimeData(
    val list: List<DayInfo>
)
