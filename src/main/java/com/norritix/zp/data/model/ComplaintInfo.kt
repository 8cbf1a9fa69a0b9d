/*
 * Pairs a complaint ID with an integer status, parcelable for passing between Android components
 * and given a generated Moshi JSON adapter.
 */
package com.norritix.zp.data.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import com.squareup.moshi.JsonClass

@Keep
@JsonClass(generateAdapter = true)
data class ComplaintInfo(
    val complaintId: String,
    val status : Int
) : Parcelable {

    /**
     * The ID goes before the status, so createFromParcel reads a string then an int in the same
     * order. Its !! holds because complaintId is non-null.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(complaintId)
        parcel.writeInt(status)
    }

    override fun describeContents(): Int {
        return 0
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ComplaintInfo> = object : Parcelable.Creator<ComplaintInfo> {
            override fun createFromParcel(parcel: Parcel): ComplaintInfo {
                return ComplaintInfo(
                    parcel.readString()!!,
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<ComplaintInfo?> {
                return arrayOfNulls(size)
            }
        }
    }
}
