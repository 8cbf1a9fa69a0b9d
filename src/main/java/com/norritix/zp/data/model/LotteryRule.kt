/*
 * Holds one lottery rule, with its counts, end time, round configs and index string, for use as
 * Moshi JSON and as a Parcelable.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@Keep
@JsonClass(generateAdapter = true)
@Parcelize
data class LotteryRule (
    val lotteryNum: Int,
    val endTime: Long,
    val joinNum: Int,
    val minNum: Int,
    val lotteryList: List<LotteryRoundsConfigInfo>,
    val lotteryIdx: String,
): Parcelable
