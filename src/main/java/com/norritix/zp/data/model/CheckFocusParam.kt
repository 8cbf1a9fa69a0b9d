/*
 * Carries the single user id that a focus-check request sends as JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CheckFocusParam(
    val focusUserId: String
)
