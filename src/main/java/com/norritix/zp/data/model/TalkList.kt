/*
 * Wraps a list of SimpleTalk entries, read and written by TalkListJsonAdapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class TalkList(
    val list: List<SimpleTalk>
)
