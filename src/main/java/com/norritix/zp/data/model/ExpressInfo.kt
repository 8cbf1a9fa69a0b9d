/*
 * Shipment record that Moshi decodes from JSON, with three properties read from keys of different
 * names, and that can be written to an Android Parcel. writeToParcel and CREATOR.createFromParcel
 * must keep the same field order and types, because a Parcel is read back by position.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.Json
import com.squareup.moshi.JsonClass

@JsonClass(generateAdapter = true)
@Keep
data class ExpressInfo(
    @Json(name = "company")
    val expressType: String,
    val expressId: String,
    val confirmTime: Long,
    val status: Int,
    @Json(name = "parcelTakingStartTime")
    val reservationStartTime: Long,
    @Json(name = "parcelTakingEndTime")
    val reservationEndTime: Long,
    val payStartTime: Long,
    val payEndTime: Long,
    val scrapTime: Long,
    val billCode: String?,
    val parcelTime: Long
) : Parcelable {
    /**
     * Returns 0 because no file descriptors are flattened.
     */
    override fun describeContents(): Int {
        return 0
    }

    /**
     * Write order: two strings, confirmTime as long, status as int, five longs, billCode as
     * nullable string, then parcelTime.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(expressType)
        parcel.writeString(expressId)
        parcel.writeLong(confirmTime)
        parcel.writeInt(status)
        parcel.writeLong(reservationStartTime)
        parcel.writeLong(reservationEndTime)
        parcel.writeLong(payStartTime)
        parcel.writeLong(payEndTime)
        parcel.writeLong(scrapTime)
        parcel.writeString(billCode)
        parcel.writeLong(parcelTime)
    }

    /**
     * Naming the companion CREATOR gives the class the static CREATOR field that Parcelable needs.
     */
    companion object CREATOR : Parcelable.Creator<ExpressInfo> {
        override fun createFromParcel(parcel: Parcel): ExpressInfo {
            return ExpressInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readLong(),
                parcel.readInt(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readLong(),
                parcel.readString(),
                parcel.readLong()
            )
        }

        override fun newArray(size: Int): Array<ExpressInfo?> {
            return arrayOfNulls(size)
        }
    }
}
