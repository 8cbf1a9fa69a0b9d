/*
 * Holds two optional RewardPayProgressInfo values, price and difference; either may be null.
 */
package com.norritix.zp.data.model

import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RewardInfo(
    val price: RewardPayProgressInfo?,
    val difference: RewardPayProgressInfo?
)
