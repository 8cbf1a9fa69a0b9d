/*
 * Wraps a single DailySign under the JSON name daySign.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class DailySignData(
    val daySign: DailySign,
)
