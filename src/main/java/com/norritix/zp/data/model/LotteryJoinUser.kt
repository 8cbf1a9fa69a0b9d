/*
 * Declares an immutable record of six required fields that Moshi maps to and from JSON and that
 * Android can pass as a Parcelable.
 */
package com.norritix.zp.data.model

import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass
import kotlinx.parcelize.Parcelize

@JsonClass(generateAdapter = true)
@Keep
@Parcelize
data class LotteryJoinUser(
    val userId: String,
    val orderId: String,
    val ms: Long,
    val lotteryNumber: String,
    val status: Int,
    val joinUser: MiniUser
) : Parcelable
