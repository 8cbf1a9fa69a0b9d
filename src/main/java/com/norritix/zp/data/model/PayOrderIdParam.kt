package com.norritix.zp.data.model

import androidx.annotation.Keep
import va.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class PayOrderIdParam(
    val payOrderId: String
)
