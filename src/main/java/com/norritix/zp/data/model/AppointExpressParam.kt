package com.norritix.zp.data.model

import androidx.annotation.Keep
import n7.b_2

/**
 * Kept from code shrinking; company is the only field allowed to be null.
 */
@Keep
data class AppointExpressParam(
    val goodsId: String,
    @b_2("parcelTakingStartTime")
    val reserveStartTime: Long,
    @b_2("parcelTakingEndTime")
    val reserveEndTime: Long,
    val address: ExpressAddress,
    val company: String?
)
