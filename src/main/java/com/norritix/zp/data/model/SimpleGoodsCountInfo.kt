/*
 * Carries three required integer counts, parsed from JSON and passable between Android components
 * as a Parcelable.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class SimpleGoodsCountInfo(
    val giftNum: Int,
    val giftSuccess: Int,
    val giftIng: Int
) : Parcelable
