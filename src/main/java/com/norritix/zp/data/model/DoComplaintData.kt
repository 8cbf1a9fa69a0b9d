/*
 * Holds a feedback id, marked for a generated Moshi JSON adapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class DoComplaintData(
    val feedbackId: String
)
