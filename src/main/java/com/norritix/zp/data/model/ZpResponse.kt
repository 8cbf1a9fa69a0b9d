/*
 * Holds a response envelope; code and message default to 0 and "", while requestId, data and
 * command are nullable.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ZpResponse<T>(
    var code: Int = 0,
    var message: String = "",
    var requestId: String?,
    val data: T?,
    val command: Map<String, Any>?
)
