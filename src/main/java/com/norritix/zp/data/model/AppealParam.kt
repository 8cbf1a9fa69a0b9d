/*
 * Moshi model for an appeal request, in which userId is the only optional field.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class AppealParam(
    val punishType: String,
    val appealReason: String,
    val userId: String?
)
