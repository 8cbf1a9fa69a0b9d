package com.norritix.zp.data.model

import androidx.annotation.Keep

/**
 * Wraps an address id: the saveaddress response and the deladdress request.
 */
@Keep
data class AddressId(
    val id: String
)
