/*
 * Wraps a type number with optional goods, post and talk parts, parsed by Moshi.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class MixData(
    val type: Int,
    val goods: Goods?,
    val post: Post?,
    val talk: TalkList?
)
