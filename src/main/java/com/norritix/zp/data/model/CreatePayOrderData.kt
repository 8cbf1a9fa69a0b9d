/*
 * Holds the created pay order's id, its pay info string and the LoginType used to pay.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.norritix.zp.utils.third.LoginType
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class CreatePayOrderData(
    val payOrderId: String,
    val payInfo: String,
    val payType: LoginType,
)
