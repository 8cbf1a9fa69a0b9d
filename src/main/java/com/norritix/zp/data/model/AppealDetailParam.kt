package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * Pairs a required appealId with a nullable userId for Moshi serialization.
 */
@Keep
@JsonClass(generateAdapter = true)
data class AppealDetailParam(
    val appealId: String,
    val userId: String?
)
