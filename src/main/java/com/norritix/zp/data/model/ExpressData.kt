/*
 * Carries a single integer status, kept from shrinking by @Keep.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep

@Keep
data class ExpressData(
    val status: Int
)
