package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * params is the auth info string handed to the Alipay SDK.
 */
@Keep
data class AlipayAuthData(
    val params: String
)
