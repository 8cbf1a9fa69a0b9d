/*
 * Carries one complaint ID, serialised to JSON by a generated adapter.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplaintIdParam(val complaintId: String)
