/*
 * Moshi model holding a required userId string and an integer action.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DoFocusParam(
    val userId: String,
    val action: Int
)
