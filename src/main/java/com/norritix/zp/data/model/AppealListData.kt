/*
 * Holds a list of AppealInfo entries plus count and hasMore integers, read and written by Moshi.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class AppealListData(
    val list: List<AppealInfo>,
    val count: Int,
    val hasMore: Int
)
