/*
 * Bundles an order ID, reason strings, a description and image strings for a complaint.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplaintParam(
    val orderId: String,
    val reasons: List<String>,
    val description: String,
    val images: List<String>
)
