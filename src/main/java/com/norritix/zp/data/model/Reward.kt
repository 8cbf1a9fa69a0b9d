/*
 * Parcelable pair of required integers, rewardUnit and rewardNum, that can also be read from JSON.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.Parcelize
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class Reward(
    val rewardUnit: Int,
    val rewardNum: Int
) : Parcelable
