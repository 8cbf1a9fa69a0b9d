/*
 * Holds four string fields and makes them Parcelable by hand. The companion object is itself the
 * CREATOR, so it reads the four strings back in the order writeToParcel wrote them.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class RouterInfo(
    val acceptAddress: String,
    val acceptTime: String,
    val remark: String,
    val opcode: String
) : Parcelable {

    override fun writeToParcel(parcel: Parcel, flags: Int) = parcel.run {
        writeString(acceptAddress)
        writeString(acceptTime)
        writeString(remark)
        writeString(opcode)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object CREATOR : Parcelable.Creator<RouterInfo> {
        override fun createFromParcel(parcel: Parcel): RouterInfo {
            // Each readString()!! throws if the parcel has a null at that position. Every field
            // must have been written as a non-null string.
            return RouterInfo(
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<RouterInfo?> {
            return arrayOfNulls(size)
        }
    }
}
