/*
 * Holds one feedback message decoded by its generated Moshi adapter; the four nullable fields
 * default to null, and that adapter never reads or writes timeState.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FeedbackMessage(
    val feedbackMessageId: String,
    val userInfo: SimpleUser,
    val objectType: String,
    val contentType: Int,
    val orderInfo: OrderInfo? = null,
    val goodsInfo: GoodsInfo? = null,
    val content: String? = null,
    val image: String? = null,
    val createTime: Long,
    var status: Int,
    @Transient
    var timeState: Boolean = false
)
