/*
 * Holds a start time, an end time and a mutable status flag, and writes them to a Parcel in that
 * order. createFromParcel reads the same three values back by position.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class TimeInfo(
    val startTime: Long,
    val endTime: Long,
    var status: Boolean = false
) : Parcelable {
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeLong(startTime)
        parcel.writeLong(endTime)
        parcel.writeInt(if (status) 1 else 0)
    }

    override fun describeContents() = 0

    companion object CREATOR : Parcelable.Creator<TimeInfo> {
        override fun createFromParcel(source: Parcel) : TimeInfo {
            // Kotlin evaluates arguments left to right, so the two readLong calls fill startTime
            // and then endTime, matching the write order.
            return TimeInfo(source.readLong(), source.readLong(), source.readInt() != 0)
        }

        override fun newArray(size: Int): Array<TimeInfo?> {
            return arrayOfNulls(size)
        }
    }
}
