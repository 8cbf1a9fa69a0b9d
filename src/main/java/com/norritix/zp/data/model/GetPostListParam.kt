/*
 * Holds seven properties, of which only pageSize is non-null; GetPostListParamJsonAdapter maps
 * each property to the JSON key of the same name.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetPostListParam(
    val type: Int?,
    val keyword: String?,
    val talkId: String?,
    val userId: String?,
    val pageType: Int?,
    val pageSize: Int,
    val lastId: String?,
)
