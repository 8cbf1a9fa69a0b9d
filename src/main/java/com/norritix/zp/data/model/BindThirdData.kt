/*
 * Single-field model that carries a nickname, read from and written to JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class BindThirdData(
    val nickname: String,
)
