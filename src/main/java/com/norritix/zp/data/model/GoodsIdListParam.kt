/*
 * Holds a required id list, sent under the JSON key goodsId, plus an optional type.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoodsIdListParam(
    @Json(name = "goodsId") val list: List<String>,
    val type: Int?,
)
