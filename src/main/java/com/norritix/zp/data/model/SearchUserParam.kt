/*
 * Search request holding a keyword, a page size and an optional lastId.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SearchUserParam(
    val keyword: String,
    val pageSize: Int,
    val lastId: String?
)
