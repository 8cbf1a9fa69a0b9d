/*
 * Wraps exactly one non-null Talk under the JSON key talk.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TalkDetailData(
    val talk: Talk
)
