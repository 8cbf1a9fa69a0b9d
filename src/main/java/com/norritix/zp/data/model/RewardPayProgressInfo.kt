/*
 * Three required integers, num, type and status, read from and written to JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RewardPayProgressInfo(
    val num: Int,
    val type: Int,
    val status: Int
)
