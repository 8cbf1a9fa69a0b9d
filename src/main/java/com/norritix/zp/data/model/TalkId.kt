/*
 * Carries a single talk identifier string, serialised by Moshi under talkId.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TalkId(
    val talkId: String
)
