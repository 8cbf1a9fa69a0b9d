/*
 * Holds an optional lastId and the required pageSize and goodsId for JSON conversion through
 * Moshi.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetReceiveRecordParam(
    val lastId: String?,
    val pageSize: Int,
    val goodsId: String,
)
