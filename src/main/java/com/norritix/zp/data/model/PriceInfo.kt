/*
 * Groups three optional RewardPayProgressInfo values, payHeart, price and difference, for Moshi
 * JSON mapping.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class PriceInfo(
    val payHeart: RewardPayProgressInfo?,
    val price: RewardPayProgressInfo?,
    val difference: RewardPayProgressInfo?
)
