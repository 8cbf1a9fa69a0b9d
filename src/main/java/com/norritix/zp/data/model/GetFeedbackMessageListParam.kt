/*
 * Holds a required feedbackId and pageSize plus an optional lastId, serialized by
 * GetFeedbackMessageListParamJsonAdapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class GetFeedbackMessageListParam(
    val feedbackId: String,
    val pageSize: Int,
    val lastId: String?
)
