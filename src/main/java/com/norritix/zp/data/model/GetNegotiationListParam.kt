/*
 * Holds complaintId, pageSize and an optional lastId; GetNegotiationListParamJsonAdapter converts
 * it to and from JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetNegotiationListParam(
    val complaintId: String,
    val pageSize: Int,
    val lastId: String?,
)
