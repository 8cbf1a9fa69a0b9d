/*
 * A request body holding a search keyword and a page size, serialized through Moshi.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DefaultSearchParam(
    val keyword: String,
    val pageSize: Int,
)
