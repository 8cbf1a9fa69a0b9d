/*
 * Describes a startup configuration payload read by Moshi-generated adapters: an optional list of
 * timed startup entries, an optional map of ad settings keyed by string, and a required list of
 * daily sign images.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class StartupConfigResponse(
    val list: List<Startup>?,
    val adver: Map<String, Adver>?,
    @Json(name = "daysign") val daySign: List<DaySign>
) {

    /**
     * All three fields are nullable, so an entry missing any of them still parses.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Adver(
        val slot: String?,
        val dailyRequestCount: Int?,
        val newNotShow: Int?
    )

    @Keep
    @JsonClass(generateAdapter = true)
    data class DaySign(
        val image: String,
        val date: String
    )

    /**
     * startTime and endTime are non-null Longs, so an entry lacking either fails to parse.
     */
    @Keep
    @JsonClass(generateAdapter = true)
    data class Startup(
        val id: String,
        val title: String,
        val imageUrl: String,
        val schema: String?,
        val startTime: Long,
        val endTime: Long,
        val tips: String,
        val dailyShow: Int
    )
}
