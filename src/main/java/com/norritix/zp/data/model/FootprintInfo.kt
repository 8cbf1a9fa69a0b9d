/*
 * Holds one footprint record, with its route steps in routeInfo. All sixteen properties are
 * non-nullable, so FootprintInfoJsonAdapter rejects JSON that omits any of them or sets one to
 * null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class FootprintInfo(
    val status: Int,
    val orderCode: String,
    val goodsId: String,
    val routerDesc: String,
    val price: Int,
    val routerTime: Long,
    val orderId: String,
    val updateTime: Long,
    val remark: String,
    val createTime: Long,
    val company: String,
    val routeInfo: List<FootprintItem>,
    val receiveUserId: String,
    val companyPhone: String,
    val billCode: String,
    val userId: String
)
