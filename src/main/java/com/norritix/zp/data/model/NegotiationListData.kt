/*
 * Holds a page of NegotiationReply items with a count and an integer hasMore.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class NegotiationListData(
    val list: List<NegotiationReply>,
    val count: Int,
    val hasMore: Int
)
