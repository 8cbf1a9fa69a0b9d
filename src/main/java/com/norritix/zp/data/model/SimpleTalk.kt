/*
 * Holds a talk's id and title, both required when Moshi decodes it.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class SimpleTalk(
    val talkId: String,
    val title: String
)
