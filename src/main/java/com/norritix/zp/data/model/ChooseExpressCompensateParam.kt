/*
 * Pairs a goods ID string with an integer type for a JSON request.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ChooseExpressCompensateParam(
    val goodsId: String,
    val type: Int
)
