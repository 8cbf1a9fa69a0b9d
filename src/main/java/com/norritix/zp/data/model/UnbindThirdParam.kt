/*
 * Wraps a single loginType string for Moshi JSON conversion.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class UnbindThirdParam(
    val loginType: String
)
