/*
 * Holds one final receiver record that Moshi can read and write as JSON and that can be sent
 * through an Android Parcel. The Parcel layout is written by hand, so createFromParcel must read
 * the fields in exactly the order writeToParcel writes them.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable

import androidx.annotation.Keep

import com.squareup.moshi.JsonClass

/**
 * 最终接收者
 */
@JsonClass(generateAdapter = true)
@Keep
data class FinalReceiver(
    val userId: String,
    val orderId: String,
    val scrapTime: Long?,
    val scrapConfirmTime: Long?,
    val confirmTime: Long
) : Parcelable {
    companion object CREATOR : Parcelable.Creator<FinalReceiver> {
        override fun createFromParcel(parcel: Parcel): FinalReceiver {
            // If the parcel holds null at this position, the !! throws, which matches the non-null
            // userId and orderId.
            val userId = parcel.readString()!!
            val orderId = parcel.readString()!!
            // A leading int of 0 means the value was null and no long follows. Any other int means
            // a long follows. For example, scrapTime 1500 is written as 1 and then 1500.
            val scrapTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val scrapConfirmTime = if (parcel.readInt() == 0) null else parcel.readLong()
            val confirmTime = parcel.readLong()
            return FinalReceiver(userId, orderId, scrapTime, scrapConfirmTime, confirmTime)
        }

        override fun newArray(size: Int): Array<FinalReceiver?> {
            return arrayOfNulls(size)
        }
    }

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeString(userId)
        dest.writeString(orderId)
        if (scrapTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(scrapTime)
        }
        if (scrapConfirmTime == null) dest.writeInt(0) else {
            dest.writeInt(1)
            dest.writeLong(scrapConfirmTime)
        }
        dest.writeLong(confirmTime)
    }
}
