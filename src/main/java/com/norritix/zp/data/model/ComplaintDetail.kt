/*
 * Holds one complaint's full details as read from JSON. Only lastMessage and goods may be null;
 * every other property must be present and non-null for its adapter to build one.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplaintDetail(
    val orderId: String,
    val complaintId: String,
    val lastMessage: LastMessage?,
    val process: CurrentProcess,
    val reason: String,
    val content: String,
    val imageList: List<String>,
    val goods: ComplaintGoods?,
    val expressPrice: Int,
    val createTime: Long,
    val showResolved: Boolean,
    val showCsIntervention: Boolean,
    val complaintUserId: String,
    val toastText: String
)
