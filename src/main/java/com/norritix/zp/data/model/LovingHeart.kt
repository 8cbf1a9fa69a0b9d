/*
 * Holds three integer amounts, balance, pool and triple, as Moshi JSON.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class LovingHeart (
    val balance: Int,
    val pool: Int,
    val triple: Int,
)
