/*
 * Order data in which the JSON key receiveUserInfo maps to the user property; goodsInfo and user
 * may be null or absent.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class OrderInfo(
    val orderId: String,
    val orderStatus: Int,
    val goodsInfo: GoodsInfo?,
    @Json(name = "receiveUserInfo") val user: SimpleUser?
)
