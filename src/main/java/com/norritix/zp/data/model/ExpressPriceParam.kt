/*
 * Bundles an express type, an integer weight and two AddressInfo values, address and
 * receiveAddress.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExpressPriceParam(
    val expressType: String,
    val weight: Int,
    val address: AddressInfo,
    val receiveAddress: AddressInfo
)
