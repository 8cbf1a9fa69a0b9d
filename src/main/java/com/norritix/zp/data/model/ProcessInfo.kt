/*
 * Pairs two required strings, name and step, for Moshi JSON mapping.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ProcessInfo(
    val name: String,
    val step: String
)
