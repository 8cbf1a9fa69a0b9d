/*
 * Identifies a goods item and carries an integer needAddress; both are non-null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class GoodsOrderDetailParam(
    val goodsId: String,
    val needAddress: Int
)
