package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * Region part of an address, used by ExpressPriceParam.
 */
@Keep
data class AddressInfo(
    val province: String,
    val city: String,
    val district: String
)
