/*
 * Holds the required type and pageSize plus the optional lastId and postStatus, mapped to JSON
 * keys of the same name.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetReceiveGoodsListParam(
    val type: Int,
    val lastId: String?,
    val pageSize: Int,
    val postStatus: Int?,
)
