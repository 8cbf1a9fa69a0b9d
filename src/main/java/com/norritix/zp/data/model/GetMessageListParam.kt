/*
 * Holds a required type string and page size plus an optional lastId, serialized as JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetMessageListParam(val type: String, val pageSize: Int, val lastId: String?)
