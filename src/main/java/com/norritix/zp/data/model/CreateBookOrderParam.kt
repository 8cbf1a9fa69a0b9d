package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

/**
 * 创建书籍订单请求参数
 */
@Keep
@JsonClass(generateAdapter = true)
data class CreateBookOrderParam(
    val goodsId: String,
    val loveCode: String
)
