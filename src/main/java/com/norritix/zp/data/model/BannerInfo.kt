/*
 * Moshi model for a banner with two required strings and two required integers.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BannerInfo(
    val imageUrl: String,
    val type: Int,
    val url: String,
    val period: Int
)
