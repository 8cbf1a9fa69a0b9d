/*
 * Request body carrying a required id and an optional isSimple flag.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GoodsDetailParam(
    val id: String,
    val isSimple: Int?
)
