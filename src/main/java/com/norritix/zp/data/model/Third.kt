/*
 * Pairs a required bind flag with a required nickname string.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class Third(
    val bind: Boolean,
    val nickname: String
)
