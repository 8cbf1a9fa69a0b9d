/*
 * Request body for sending one feedback message; only feedbackId and objectType are required, and
 * contentType defaults to 2.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class SendFeedbackMessageParam(
    val feedbackId: String,
    val objectType: String,
    val objectId: String? = null,
    val content: String? = null,
    var image: String? = null,
    val status: Int? = null,
    val contentType: Int = 2
)
