/*
 * Holds one required authName string, read from or written to JSON by OfficialJsonAdapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class Official(
    val authName: String
)
