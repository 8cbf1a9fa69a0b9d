/*
 * Like request: two required ints and an objId that may be null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class LikeParam(
    val type: Int,
    val objId: String?,
    val action: Int
)
