/*
 * Request parameters where only sort is required; subCategoryId travels under the JSON key
 * secondCategoryId.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetAllListParam(
    val lastId: String?,
    val categoryId: String?,
    @Json(name = "secondCategoryId") val subCategoryId: String?,
    val sort: Int,
    val sortKey: String?
)
