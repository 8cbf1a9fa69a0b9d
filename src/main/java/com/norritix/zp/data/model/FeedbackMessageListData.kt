/*
 * Holds one page of feedback messages with hasMore and the associated Feedback.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeedbackMessageListData(
    val list: List<FeedbackMessage>,
    val hasMore: Int,
    val feedback: Feedback,
)
